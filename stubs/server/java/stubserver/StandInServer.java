/*
 * Stand-in server (replaces the app's real back end, which can't be had here): the JDK's
 * HttpServer bound to 127.0.0.1. POST /api/<name>.rm takes form-urlencoded or multipart fields and
 * the login token in header "token", and answers {"msgcode","msg","object"|"rows"} from Store.
 * GET /<path> serves uploaded files and the files in the folder "files" beside seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** One request: its text fields, its file parts (name -> bytes) and its token header. */
    static final class Req {
        final Map<String, String> f = new HashMap<String, String>();
        final Map<String, byte[]> files = new HashMap<String, byte[]>();
        final Map<String, String> fileNames = new HashMap<String, String>();
        String token;

        /** The field, or null when it is absent, empty or the text "null". */
        String get(String k) {
            String v = f.get(k);
            return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v.trim();
        }
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private volatile Store store;
    private final String seed;
    private final File dir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StandInServer(int port) throws IOException {
        dir = findDir();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        seed = new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
        store = new Store(seed);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    /** Drops every change and goes back to the seed data. */
    public void reset() {
        store = new Store(seed);
    }

    /** Starts the server on the port (0 = a free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root that the app's setting points at, e.g. http://127.0.0.1:8080/ . */
    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The feedback texts the server has kept (feedback_sub), oldest first. */
    public java.util.List<String> feedback() {
        return store.feedback();
    }

    /** The last SMS code the server sent to the phone, as the user reads it from the SMS. */
    public String sms(String phone) {
        return store.sms(phone);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(Integer.parseInt(System.getProperty("standin.port", "8080")));
        System.out.println("Stand-in server at " + s.base() + "  (API: " + s.base() + "api/<name>.rm)");
    }

    /** The folder holding seed.json and files/: setting standin.dir, else stubs/server found upwards. */
    private static File findDir() {
        String d = System.getProperty("standin.dir");
        if (d != null) return new File(d);
        for (File f = new File(System.getProperty("user.dir")).getAbsoluteFile(); f != null; f = f.getParentFile()) {
            File c = new File(f, "stubs/server");
            if (new File(c, "seed.json").isFile()) return c;
        }
        throw new IllegalStateException("stubs/server/seed.json not found; set -Dstandin.dir");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/api/") && path.endsWith(".rm")) {
            Req r = parse(ex);
            JsonObject reply = store.handle(path.substring(5, path.length() - 3), r);
            int code = reply == null ? 404 : 200;
            if (reply == null) reply = Store.fail("unknown endpoint " + path);
            send(ex, code, "application/json;charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(1);
        byte[] body = store.upload(name);
        if (body == null) {
            File f = new File(dir, "files/" + name).getCanonicalFile();
            if (name.isEmpty() || !f.getPath().startsWith(new File(dir, "files").getCanonicalPath()) || !f.isFile()) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            body = Files.readAllBytes(f.toPath());
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && body.length > 0) {
            String[] se = range.substring(6).split("-", -1);
            int from = se[0].isEmpty() ? Math.max(0, body.length - Integer.parseInt(se[1])) : Integer.parseInt(se[0]);
            int to = se[0].isEmpty() || se[1].isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(se[1]));
            if (from < body.length && from <= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                byte[] part = new byte[to - from + 1];
                System.arraycopy(body, from, part, 0, part.length);
                send(ex, 206, type(name), part);
                return;
            }
        }
        send(ex, 200, type(name), body);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            multipart(body, ct, r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            r.f.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body on its boundary into text fields and file parts. */
    private static void multipart(byte[] b, String ct, Req r) {
        String bd = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) bd = p.substring(9).replace("\"", "");
        }
        if (bd == null) return;
        byte[] delim = ("--" + bd).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int next = indexOf(b, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next boundary
            int hEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hEnd < 0 || hEnd > end) { pos = next; continue; }
            String headers = new String(b, start, hEnd - start, StandardCharsets.UTF_8);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] data = new byte[Math.max(0, end - (hEnd + 4))];
            System.arraycopy(b, hEnd + 4, data, 0, data.length);
            if (name != null) {
                if (file != null) {
                    if (data.length > 0) {
                        r.files.put(name, data);
                        r.fileNames.put(name, file);
                    }
                } else {
                    r.f.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
