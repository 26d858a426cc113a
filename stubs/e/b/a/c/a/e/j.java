// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package e.b.a.c.a.e;

import android.content.Context;

// CLIENTE DO SERVIÇO DE AVALIAÇÃO DA PLAY STORE
public class j {
    public j(Context context) {
    }
}
