/*
 * Stand-in for the app's backend (the real one can't be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver. The app posts form fields (WebServiceUrlParameters: named fields plus
 * REQCODE, the request code) to <base>/api/<n> (UrlGenerator); this server answers each request
 * code with JSON computed from its own in-memory Store. Each area of the app has one Api class
 * that registers the request codes it answers; they are listed in AREAS.
 */
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** The areas' request handlers; each registers its own request codes. */
    private static final Api[] AREAS = {
            new LoginApi(), new CommonApi(), new RegistrationApi(), new HomeApi(), new SearchApi(), new ProfileApi(),
            new EditProfileApi(), new MailboxApi(), new PaymentApi(), new PhotoApi(), new TrustApi(), new BranchApi()};

    /** One area of the backend. */
    public interface Api {
        void register(BackendServer server);
    }

    /** Answers one request code: the reply's fields (RESPONSECODE, ERRORDESC and the data). */
    public interface Handler {
        Map<String, Object> answer(Request request);
    }

    /** A request: its path's service number, its form fields, and the store. */
    public static final class Request {
        public final int service;
        public final Map<String, String> params;
        public final Store store;

        Request(int service, Map<String, String> params, Store store) {
            this.service = service;
            this.params = params;
            this.store = store;
        }

        /** The field's value, "" when it was not sent. */
        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Seed.load(store);
        for (Api area : AREAS) {
            area.register(this);
        }
    }

    /** Starts on the port (0: a free one) with the seed members in its store. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        server.store.site = server.url();
        return server;
    }

    /** The base address for the app: http://127.0.0.1:<port>/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the paths under prefix with the handler (files such as photos), not as requests. */
    public void serve(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    public void on(int requestCode, Handler handler) {
        handlers.put(requestCode, handler);
    }

    public static Map<String, Object> ok(String message) {
        return reply("200", message);
    }

    public static Map<String, Object> reply(String code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("RESPONSECODE", code);
        reply.put("ERRORDESC", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = form(exchange.getRequestBody());
            int service = path.startsWith("/api/") ? Integer.parseInt(path.substring(5)) : -1;
            String code = params.getOrDefault("REQCODE", String.valueOf(service));
            Handler handler = handlers.get(Integer.parseInt(code));
            if (handler == null) {
                status = 404;
                reply = reply("404", "No handler for request " + code + " at " + path);
            } else {
                reply = handler.answer(new Request(service, params, store));
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = reply("500", "ExceptionBlock~" + e);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Runs the stand-in alone: java stub.backend.BackendServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }
}
