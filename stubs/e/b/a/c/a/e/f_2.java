// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package e.b.a.c.a.e;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;

import e.b.a.c.a.g.r;

// GERENCIADOR DE AVALIAÇÃO
public class f_2 {
    public final Handler b = new Handler(Looper.getMainLooper());

    public f_2(j service) {
    }

    // PEDE AS INFORMAÇÕES DE AVALIAÇÃO: SEM PLAY STORE, NENHUMA TELA DE AVALIAÇÃO É MOSTRADA
    public r a() {
        r task = new r();
        task.e(new ReviewInfo(null, true));
        return task;
    }
}
