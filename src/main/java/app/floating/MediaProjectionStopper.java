/*
 * Runnable that stops the capture service's media projection if one is set. The field is read when
 * it runs, so it acts on whatever projection exists at that moment.
 */
package app.floating;

import android.media.projection.MediaProjection;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.belraria.printparatexto.ScreenCaptureService;

public class MediaProjectionStopper implements Runnable {
    public final ScreenCaptureService service;

    public MediaProjectionStopper(ScreenCaptureService service) {
        this.service = service;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void run() {
        MediaProjection projection = service.mediaProjection;
        if (projection != null) {
            projection.stop();
        }
    }
}
