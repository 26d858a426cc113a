/*
 * Volley error listener whose constructor and callback both do nothing, so request failures are
 * dropped silently.
 */
package app.floating;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belraria.printparatexto.resultado;

public class ProStatusErrorListener implements Response.ErrorListener {
    public ProStatusErrorListener(resultado owner) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
