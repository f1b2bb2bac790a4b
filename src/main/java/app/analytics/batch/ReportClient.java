package app.analytics.batch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.result.ServiceResult;

/**
 * Talks to the report server: GET {url}/thickclient/config?appid= for the app's configuration and
 * POST {url}/thickclient/report?appid=&session= with a JSON batch of events ("thickclient" keeps the
 * agent's own traffic out of network capture).
 */
public final class ReportClient {
    public final String url;
    public final String appId;
    public final String sessionId;
    public final JSONObject userProperties;
    public final JSONObject device;

    public ReportClient(String url, String appId, String sessionId, JSONObject userProperties, JSONObject device) {
        this.url = url;
        this.appId = appId;
        this.sessionId = sessionId;
        this.userProperties = userProperties;
        this.device = device;
    }

    public String fetchConfiguration() throws IOException {
        HttpURLConnection connection = open("/thickclient/config?appid=" + encode(appId));
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Configuration request answered " + status);
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public ServiceResult sendReport(List<JSONObject> events) throws IOException {
        long start = System.currentTimeMillis();
        byte[] body;
        try {
            JSONObject report = new JSONObject();
            report.put("appId", appId);
            report.put("sessionId", sessionId);
            report.putOpt("userProperties", userProperties);
            report.putOpt("device", device);
            report.put("events", new JSONArray(events));
            body = report.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpURLConnection connection = open("/thickclient/report?appid=" + encode(appId) + "&session=" + encode(sessionId));
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            boolean success = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            return new ServiceResult(success, success ? events.size() : 0,
                    (int) (System.currentTimeMillis() - start), body.length);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
