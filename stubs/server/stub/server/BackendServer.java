// Stand-in for the app's backend server (which can't be had), written from the app's callers: HTTP plumbing and routing.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    private static final String PREFIX = "/moonomiddleware/";
    private static final String GUIDE = "/middleware/h5/introduction/index.html";
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
    }

    public static BackendServer start(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, new Store(seed));
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String lastCode(String account) {
        synchronized (store) { return store.lastCodes.get(account); }
    }

    public List<Object> feedback() {
        synchronized (store) { return new java.util.ArrayList<>(store.feedback); }
    }

    public void registerDevice(String sn, String mac, String name) {
        synchronized (store) { store.registerDevice(sn, mac, name); }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath(), method = ex.getRequestMethod();
            if (method.equals("GET") && (path.startsWith("/files/") || path.startsWith("/h5/lore/") || path.equals(GUIDE))) {
                Store.Raw raw;
                synchronized (store) {
                    raw = path.equals(GUIDE) ? store.guide()
                            : path.startsWith("/files/") ? store.file(path.substring(7)) : store.h5Lore(path.substring(9));
                }
                if (raw == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, raw.type, raw.data);
                return;
            }
            Store.Route route = path.startsWith(PREFIX) ? store.routes.get(method + " " + path.substring(PREFIX.length())) : null;
            if (route == null) {
                send(ex, 404, "application/json", envelope("404", "No such endpoint: " + method + " " + path, null));
                return;
            }
            String code = "0", msg = "success";
            Object data = null;
            try {
                Store.Req req = request(ex);
                synchronized (store) { data = route.handle(req); }
            } catch (Store.Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = "1";
                msg = "Bad request: " + e;
            }
            send(ex, 200, "application/json; charset=utf-8", envelope(code, msg, data));
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private Store.Req request(HttpExchange ex) {
        Store.Req r = new Store.Req();
        r.base = baseUrl();
        List<String> tokens = ex.getRequestHeaders().get("Token");
        if (tokens != null) r.tokens.addAll(tokens);
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body;
        try { body = ex.getRequestBody().readAllBytes(); } catch (IOException e) { throw Store.fail("Unreadable body"); }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) return r;
        if (type.startsWith("multipart/")) multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
        else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.p);
        else {
            r.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            r.flat(r.body);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static String header(String head, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void multipart(byte[] body, String contentType, Store.Req r) {
        String boundary = header(contentType, "boundary=\"?([^\";]+)\"?");
        if (boundary == null) throw Store.fail("Multipart body without boundary");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            String name = header(head, "[^e]name=\"([^\"]*)\""), file = header(head, "filename=\"([^\"]*)\"");
            if (file == null) r.p.put(name, new String(bytes, StandardCharsets.UTF_8));
            else r.files.add(new Store.Part(name, file, header(head, "^content-type:\\s*(\\S+)"), bytes));
        }
    }
}
