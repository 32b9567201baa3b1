// Stand-in for the 传媒智库 app's backend (no such server can be had): HTTP core, endpoint registry, in-memory state.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public class Backend {
    /** An endpoint: returns the "info" value (Gson-serialised) or throws {@link Fail}. Runs under the backend's lock. */
    public interface Handler { Object handle(Req r) throws Exception; }

    /** Failure answer {"result":code,"message":message}. */
    public static class Fail extends RuntimeException {
        public final int code;
        public Fail(String message) { this(400, message); }
        public Fail(int code, String message) { super(message); this.code = code; }
    }

    /** A multipart file part. */
    public record Upload(String name, String filename, String contentType, byte[] bytes) {}

    public static class Req {
        public final Backend backend;
        public final String name;
        public final Map<String, String> params;
        public final List<Upload> files;
        public final Headers headers;
        Req(Backend b, String n, Map<String, String> p, List<Upload> f, Headers h) { backend = b; name = n; params = p; files = f; headers = h; }
        public String str(String k) { return params.get(k); }
        public String str(String k, String def) { String v = params.get(k); return v == null || v.isEmpty() ? def : v; }
        public String need(String k) { String v = params.get(k); if (v == null || v.isEmpty()) throw new Fail("缺少参数" + k); return v; }
        public int intParam(String k, int def) { try { return Integer.parseInt(params.get(k).trim()); } catch (Exception e) { return def; } }
        public Upload file() { return files.isEmpty() ? null : files.get(0); }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Whole state: seed.json as loaded, one key per area; mutate under synchronized (backend). */
    public final JsonObject state;
    /** Served files by path (seeded "files" of every area, uploads, store()). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    public Backend() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) { throw new UncheckedIOException(e); }
        for (Map.Entry<String, JsonElement> a : state.entrySet()) {
            JsonElement f = a.getValue().isJsonObject() ? a.getValue().getAsJsonObject().get("files") : null;
            if (f != null) for (Map.Entry<String, JsonElement> e : f.getAsJsonObject().entrySet()) {
                String s = e.getValue().getAsString();
                files.put(e.getKey(), s.startsWith("base64:") ? Base64.getDecoder().decode(s.substring(7)) : s.getBytes(UTF_8));
            }
        }
        AppApi.register(this);
        ShopApi.register(this);
        NewsApi.register(this);
        SearchApi.register(this);
        MineApi.register(this);
        LessonApi.register(this);
        AccountApi.register(this);
        WorksApi.register(this);
        CopyrightApi.register(this);
    }

    public synchronized void on(String name, Handler h) { handlers.put(name, h); }

    /** The state object of one area (seed key), created if absent. */
    public synchronized JsonObject area(String key) {
        if (!state.has(key)) state.add(key, new JsonObject());
        return state.getAsJsonObject(key);
    }

    /** The account of this appuserId (area "account", list "users"), or a failure the app shows. */
    public synchronized JsonObject user(String appuserId) {
        for (JsonElement u : area("account").getAsJsonArray("users"))
            if (u.getAsJsonObject().get("appuserId").getAsString().equals(appuserId)) return u.getAsJsonObject();
        throw new Fail("请先登录");
    }

    public Backend start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        server.createContext("/", this::serve);
        server.setExecutor(pool = Executors.newCachedThreadPool());
        server.start();
        log("started at " + url());
        return this;
    }

    public void stop() { server.stop(0); pool.shutdownNow(); log("stopped"); }
    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    /** Absolute URL for a path starting with "/", anything else unchanged. */
    public String abs(String p) { return p != null && p.startsWith("/") ? url() + p : p; }
    /** Serves bytes at path from now on; returns the absolute URL. */
    public String store(String path, byte[] bytes) { files.put(path, bytes); return url() + path; }

    static void log(String s) { System.out.println("[backend] " + s); }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.contains("/frontAPI/")) { call(ex, path.substring(path.lastIndexOf('/') + 1)); return; }
            byte[] b = files.get(path);
            log(ex.getRequestMethod() + " " + path + " -> " + (b == null ? 404 : 200));
            if (b == null) send(ex, 404, "text/plain", "Not Found".getBytes(UTF_8));
            else {
                String t = URLConnection.guessContentTypeFromName(path);
                send(ex, 200, t == null ? "application/octet-stream" : t.startsWith("text/") ? t + "; charset=utf-8" : t, b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally { ex.close(); }
    }

    private void call(HttpExchange ex, String name) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        List<Upload> ups = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/")) multipart(body, ct, params, ups);
        else form(new String(body, UTF_8), params);
        JsonObject out = new JsonObject();
        String res;
        synchronized (this) {
            try {
                Handler h = handlers.get(name);
                if (h == null) throw new Fail(404, "接口不存在");
                JsonElement info = GSON.toJsonTree(h.handle(new Req(this, name, params, ups, ex.getRequestHeaders())));
                out.addProperty("result", 200);
                out.add("info", info);
            } catch (Fail f) {
                out.addProperty("result", f.code);
                out.addProperty("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out.addProperty("result", 500);
                out.addProperty("message", "服务器异常");
            }
            res = GSON.toJson(out);
        }
        StringBuilder fl = new StringBuilder();
        for (Upload u : ups) fl.append(" file ").append(u.filename()).append('(').append(u.bytes().length).append(')');
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + params + fl + " -> " + out.get("result")
                + (out.has("message") ? " " + out.get("message").getAsString() : ""));
        send(ex, 200, "application/json; charset=utf-8", res.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    private static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) params.put(URLDecoder.decode(kv, UTF_8), "");
            else params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\""), FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\""),
            TYPE = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)");

    private static void multipart(byte[] body, String ct, Map<String, String> params, List<Upload> ups) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!m.find()) return;
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(ISO_8859_1);
        int pos = find(body, Arrays.copyOfRange(delim, 2, delim.length), 0) - 2;
        while (pos >= -2) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            start += 2;
            int next = find(body, delim, start), he = find(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            if (next < 0 || he < 0) break;
            String head = new String(body, start, he - start, UTF_8);
            byte[] data = Arrays.copyOfRange(body, he + 4, next);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = TYPE.matcher(head);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) ups.add(new Upload(name, f.group(1), t.find() ? t.group(1).trim() : null, data));
            else params.put(name, new String(data, UTF_8));
            pos = next;
        }
    }

    private static int find(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Manual use: java backend.Backend [port] */
    public static void main(String[] args) throws InterruptedException {
        Backend b = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
        Thread.currentThread().join();
    }
}
