// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package e.b.a.c.a.e;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import e.b.a.c.a.g.n;

// RECEBE O FIM DA TELA DE AVALIAÇÃO E CONCLUI A TAREFA
public class e_2 extends ResultReceiver {
    public final n completion;

    public e_2(Handler handler, n completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.a.e(null);
    }
}
