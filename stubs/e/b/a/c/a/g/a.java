// Stand-in for the Play Store in-app review service (Play Core, obfuscated names that no served package has): the request completes with a ReviewInfo that shows no review UI.
package e.b.a.c.a.g;

// OUVINTE DE CONCLUSÃO DE UMA TAREFA
public interface a {
    void a(r task);
}
