// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package e.b.a.c.a.g;

import java.util.ArrayList;

// TAREFA: GUARDA O RESULTADO E AVISA OS OUVINTES, ADICIONADOS ANTES OU DEPOIS DA CONCLUSÃO
public class r {
    public boolean complete = false;
    public Object result;
    public final ArrayList<a> listeners = new ArrayList<>();

    public r a(a listener) {
        if (complete) {
            listener.a(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public Object b() {
        return result;
    }

    public boolean c() {
        return complete;
    }

    public void e(Object result) {
        this.result = result;
        complete = true;
        for (a listener : listeners) {
            listener.a(this);
        }
        listeners.clear();
    }
}
