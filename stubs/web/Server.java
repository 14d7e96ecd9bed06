/*
 * Stand-in for the hosts that the app reads, which can't be had here (the shared documents, the file
 * host's folder pages, list API and share pages, the user server, images): one HTTPS server on this
 * machine's port 443 that answers from the data files beside it, as <host>/<path>. The hosts file beside
 * it points those host names here; its certificate is made with keytool when missing.
 */
package web;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.*;

public class Server {
    /** The RC4 key of each encrypted document, the one its reader names. */
    static final Map<String, String> KEYS = Map.of("/doc1", "RC4_KEY_PLACEHOLDER", "/doc2", "YOUR_RC4_KEY");
    static final int PAGE = 2;
    static final File DIR = new File(System.getProperty("web.dir", "stubs/web"));

    public static void main(String[] args) throws Exception {
        start();
    }

    public static void start() throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore"), pass = System.getProperty("javax.net.ssl.trustStorePassword");
        if (!new File(store).exists()) {
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store, "-storepass", pass,
                    "-keyalg", "RSA", "-dname", "CN=web", "-ext", "SAN=dns:share.example,dns:lanzouw.com", "-validity", "3650").inheritIO().start().waitFor();
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(new File(store), pass.toCharArray()), pass.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(tls));
        s.createContext("/", Server::answer);
        s.start();
    }

    static void answer(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        for (String kv : (x.getRequestURI().getQuery() + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&"))
            q.put(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
        File f = new File(DIR, x.getRequestHeaders().getFirst("Host").split(":")[0] + path);
        byte[] r;
        try {
            if (path.endsWith("/filemoreajax.php")) r = page(new File(f.getParentFile(), q.get("fid") + ".list"), Integer.parseInt(q.get("pg")));
            else if (path.endsWith("/echouserdata.php")) {
                File u = new File(f.getParentFile(), "users/" + q.get("user"));
                r = (u.isFile() ? String.join("<br>", Files.readAllLines(u.toPath())) + "<br>" : "用户不存在").getBytes(UTF_8);
            } else if (path.startsWith("/doc")) {
                String t = Files.readString(f.toPath()).strip();
                if (KEYS.containsKey(path)) t = HexFormat.of().formatHex(rc4(t.getBytes(UTF_8), KEYS.get(path)));
                r = ("{\"html_content\":\"【" + t + "】\"}").getBytes(UTF_8);
            } else r = Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            x.sendResponseHeaders(404, -1);
            x.close();
            return;
        }
        x.sendResponseHeaders(200, r.length);
        x.getResponseBody().write(r);
        x.close();
    }

    // A folder's list, PAGE items a page: its first line is the answer code past the last page, each other line an item.
    static byte[] page(File list, int pg) throws IOException {
        List<String> l = Files.readAllLines(list.toPath());
        int from = 1 + (pg - 1) * PAGE;
        String r = from < l.size() ? "{\"zt\":1,\"info\":\"\",\"text\":[" + String.join(",", l.subList(from, Math.min(l.size(), from + PAGE))) + "]}"
                : "{\"zt\":" + l.get(0) + ",\"info\":\"没有更多数据了\",\"text\":[]}";
        return r.getBytes(UTF_8);
    }

    static byte[] rc4(byte[] data, String key) throws Exception {
        Cipher c = Cipher.getInstance("ARCFOUR");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "ARCFOUR"));
        return c.doFinal(data);
    }
}
