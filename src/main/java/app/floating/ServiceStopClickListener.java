/*
 * Click handler that winds the app down. It raises the floating window's close flag, sends a local
 * close broadcast, asks the system to stop several components by class, and then opens the start
 * activity in a new task. Any exception is swallowed, so once one step fails the steps after it
 * are skipped.
 */
package app.floating;

import android.app.Service;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belraria.printparatexto.FloatingWindow;
import com.belraria.printparatexto.MainActivity;
import com.belraria.printparatexto.ScreenCaptureService;
import com.belraria.printparatexto.resultado;
import com.belraria.printparatexto.start;

public class ServiceStopClickListener implements View.OnClickListener {

    public final FloatingWindow window;

    public ServiceStopClickListener(FloatingWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Set before the try block, so the flag stays raised even if a later step throws.
        FloatingWindow.closeRequested = true;

        Service service = window;
        try {
            Intent it = new Intent("com.belraria.resultado.close");
            LocalBroadcastManager.getInstance(service).sendBroadcast(it);
            service.stopService(new Intent(service, resultado.class));
            service.stopService(new Intent(service, MainActivity.class));
            service.stopService(new Intent(service, ScreenCaptureService.class));
            service.stopService(new Intent(service, start.class));
            Intent intent = new Intent(service.getBaseContext(), start.class);
            // This flag is required because the launch comes from a service context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            service.startActivity(intent);

        } catch (Exception e) {
        }

    }
}
