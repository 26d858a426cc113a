/*
 * Handles a Volley string response by decrypting it through the owning screen. When the text
 * splits on "@" into fields whose first and fourth parse as integers and the fourth is positive,
 * it sets the global pro flag and saves it under "ispro" in the default shared preferences. Any
 * exception is swallowed, including those from too few fields.
 */
package app.floating;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.Response;
import com.belraria.printparatexto.MainActivity;
import com.belraria.printparatexto.resultado;

public class ProStatusResponseListener implements Response.Listener<String> {
    public final resultado owner;

    public ProStatusResponseListener(resultado owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            String decoded = owner.decrypt(response).toString();
            if (decoded.contains("@")) {
                String[] parts = decoded.split("@");
                // The result is discarded; a non-numeric first field throws here, before the flag
                // can be set.
                Integer.parseInt(parts[0]);
                int ver = Integer.parseInt(parts[3]);
                if (ver > 0) {
                    MainActivity.isPro = true;
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(owner);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("ispro", MainActivity.isPro);
                    editor.apply();
                }
            }
        } catch (Exception e){}
    }
}
