// Stand-in for the app's info server (https://updates.example/ and https://api.example/printparatexto/info.php),
// which stands for a licence server too: it always refuses PRO. It listens on 127.0.0.1:443; the build points both
// names here (stubs/hosts) and trusts its certificate (stubs/infoserver.p12, which also holds its key).
package infoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public class InfoServer {

    // versionCode 4 IS THE APP'S OWN: NO UPDATE
    public static HttpsServer start() throws Exception {
        return start(4, 0, "");
    }

    public static HttpsServer start(final int versionCode, final int updateType, final String updateUrl) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/printparatexto/info.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String time = "";
                for (String parameter : exchange.getRequestURI().getQuery().split("&")) {
                    if (parameter.startsWith("time=")) {
                        time = parameter.substring(5);
                    }
                }
                // versionCode@updateType@updateUrl@proSecondsLeft@proLimit: PRO IS ALWAYS REFUSED (0 SECONDS LEFT)
                String answer = versionCode + "@" + updateType + "@" + updateUrl + "@0@7200";
                byte[] body;
                try {
                    // THE KEY IS BUILT AS THE APP BUILDS IT: time + "Print Para Texto PRO".substring(0, 7) LESS THE SPACE
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((time + "PrintP").getBytes(), "AES"));
                    body = Base64.getEncoder().encode(cipher.doFinal(answer.getBytes()));
                } catch (Exception e) {
                    body = new byte[0];
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
