package stub.report;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the session agent's report server, run on this machine by the tests. It holds the
 * configuration of each registered app and the reports the agent sends:
 * GET /thickclient/config?appid= answers the app's configuration (404 for an unknown app),
 * POST /thickclient/report?appid=&session= stores a report of a registered app,
 * GET /thickclient/reports?appid= answers the app's stored reports as a JSON array.
 */
public final class ReportServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> configs = new ConcurrentHashMap<>();
    private final List<String[]> reports = new CopyOnWriteArrayList<>();
    private final List<String> configRequests = new CopyOnWriteArrayList<>();

    public ReportServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/thickclient/", this::handle);
        server.start();
    }

    /** The address the app is to report to. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    /** Registers an app with the configuration (JSON) the server answers it. */
    public void registerApp(String appId, String configurationJson) {
        configs.put(appId, configurationJson);
    }

    /** The report bodies (JSON) stored for the app, oldest first. */
    public List<String> reports(String appId) {
        List<String> bodies = new ArrayList<>();
        for (String[] report : reports) {
            if (report[0].equals(appId)) {
                bodies.add(report[2]);
            }
        }
        return bodies;
    }

    /** The app ids whose configuration was asked for, in order. */
    public List<String> configRequests() {
        return new ArrayList<>(configRequests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String appId = query.get("appid");
            String path = uri.getPath();
            if (path.equals("/thickclient/config") && "GET".equals(exchange.getRequestMethod())) {
                configRequests.add(String.valueOf(appId));
                String config = appId == null ? null : configs.get(appId);
                respond(exchange, config == null ? 404 : 200, config == null ? "{\"error\":\"unknown app\"}" : config);
            } else if (path.equals("/thickclient/report") && "POST".equals(exchange.getRequestMethod())) {
                String body = read(exchange.getRequestBody());
                if (appId == null || !configs.containsKey(appId)) {
                    respond(exchange, 404, "{\"error\":\"unknown app\"}");
                } else {
                    reports.add(new String[] {appId, query.get("session"), body});
                    respond(exchange, 200, "{\"stored\":" + reports(appId).size() + "}");
                }
            } else if (path.equals("/thickclient/reports") && "GET".equals(exchange.getRequestMethod())) {
                respond(exchange, 200, "[" + String.join(",", reports(String.valueOf(appId))) + "]");
            } else {
                respond(exchange, 404, "{\"error\":\"no such path\"}");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
