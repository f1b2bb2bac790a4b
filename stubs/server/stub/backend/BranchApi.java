/*
 * Backend stand-in, the branch locator: the Store's branches within RADIUS_KM of the location the
 * app sends (2160: LATITUDE, LONGITUDE), nearest first, each with its distance in km. The
 * dashboard's wedding service and explore rows (HomeApi, 204) are the Store's lists of those; their
 * images (img/) are plain solid pictures.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Branch;

public final class BranchApi implements BackendServer.Api {
    static final int NEAR_BRANCHES = 2160;
    static final double RADIUS_KM = 1000;
    static final String NO_LOCATION = "614";

    @Override
    public void register(BackendServer server) {
        server.on(NEAR_BRANCHES, this::nearBranches);
        server.serve("/img/", BranchApi::image);
    }

    /** The cards' images (no art is had): a plain solid picture each. */
    private static void image(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(672, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = image.createGraphics();
        canvas.setColor(new Color(0xC2185B));
        canvas.fillRect(0, 0, image.getWidth(), image.getHeight());
        canvas.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private Map<String, Object> nearBranches(Request request) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(request.param("LATITUDE"));
            longitude = Double.parseDouble(request.param("LONGITUDE"));
        } catch (NumberFormatException e) {
            return BackendServer.reply(NO_LOCATION, request.store.message("noLocation"));
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return BackendServer.reply(NO_LOCATION, request.store.message("noLocation"));
        }
        List<Branch> near = new ArrayList<>();
        for (Branch branch : request.store.branches()) {
            if (distance(branch, latitude, longitude) <= RADIUS_KM) {
                near.add(branch);
            }
        }
        near.sort(Comparator.comparingDouble(branch -> distance(branch, latitude, longitude)));
        List<Map<String, Object>> branches = new ArrayList<>();
        for (Branch branch : near) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("NAME", branch.name);
            entry.put("ADDRESS", branch.address);
            entry.put("PHONE", branch.phone);
            entry.put("LATITUDE", String.valueOf(branch.latitude));
            entry.put("LONGITUDE", String.valueOf(branch.longitude));
            entry.put("DISTANCE", String.format(Locale.ROOT, "%.1f", distance(branch, latitude, longitude)));
            branches.add(entry);
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("BRANCHES", branches);
        return reply;
    }

    /** Great-circle distance in km (haversine, mean earth radius). */
    static double distance(Branch branch, double latitude, double longitude) {
        double dLat = Math.toRadians(branch.latitude - latitude);
        double dLon = Math.toRadians(branch.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(branch.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }
}
