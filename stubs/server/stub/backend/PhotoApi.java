/*
 * Backend stand-in, a member's own photos: the list (25, MEMBERPHOTOINFO as ViewProfileModelNew
 * reads it, the profile picture first), an upload (27, the image as base64 in PHOTO, kept in the
 * Store with its bytes), the order after a drag (24, ORDER: the file names), and the photo
 * operation (26: PHOTONO counts from 1; REQUESTTYPE 1 makes it the profile picture, 2 deletes it;
 * the first photo of a member who has sent a trust-badge selfie, which is checked against it, is
 * not deleted: 717, with the buttons "Hide my photo" and "Replace Photo").
 * The image files are served as they were uploaded under photos/<member id>/<file name>, and the
 * web app's page (webapp?page=privacy) that "Hide my photo" opens: it asks the app for the
 * device's location and lists the Store's branches near it (2160).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;

public final class PhotoApi implements BackendServer.Api {
    static final int ORDER = 24;
    static final int LIST = 25;
    static final int OPERATION = 26;
    static final int UPLOAD = 27;
    /** Photos a member may keep. */
    static final int MAX_PHOTOS = 10;
    static final String NO_PHOTO = "642";
    static final String NOT_AN_IMAGE = "643";
    static final String TOO_MANY = "644";
    static final String CHECKED_PHOTO = "717";
    static final String WEB_APP = "webapp";
    private static final String PRIVACY_PAGE = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
            + "<title>Photo privacy</title></head><body><h3>Photo privacy</h3>"
            + "<p>Your first photo is checked against your trust badge selfie. A branch near you can hide it.</p>"
            + "<button onclick=\"Android.nbmLocation()\">Branches near me</button><ul id=\"branches\"></ul><script>"
            + "function nativeNBMLocation(lat, lng) {"
            + " fetch('api/2160', {method: 'POST', body: new URLSearchParams({LATITUDE: lat, LONGITUDE: lng})})"
            + " .then(r => r.json()).then(reply => document.getElementById('branches').innerHTML = (reply.BRANCHES || [])"
            + " .map(b => '<li>' + b.NAME + ', ' + b.DISTANCE + ' km: ' + b.PHONE + '</li>').join('') || reply.ERRORDESC); }"
            + "</script></body></html>";

    private String photoBase;
    private Store store;

    @Override
    public void register(BackendServer server) {
        photoBase = server.url() + "photos/";
        store = server.store();
        server.on(LIST, this::list);
        server.on(UPLOAD, this::upload);
        server.on(ORDER, this::order);
        server.on(OPERATION, this::operation);
        server.serve("/photos/", this::file);
        server.serve("/" + WEB_APP, PhotoApi::webApp);
    }

    private Map<String, Object> list(Request request) {
        String id = request.param("ID");
        List<String> photos = request.store.photos(id);
        String names = String.join(",", photos);
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("MEMBERPHOTOINFO", Map.of("RESPONSECODE", "200", "TOTALCOUNT", String.valueOf(photos.size()),
                "PHOTOPATH", photos.isEmpty() ? "" : photoBase + id.toUpperCase(), "THUMBSMALL", names, "THUMBMEDIUM", names,
                "THUMBBIG", names, "UNDERVALIDATION", Map.of("PHOTOPATH_450", "", "CROP450", "")));
        return reply;
    }

    private Map<String, Object> upload(Request request) {
        String id = request.param("ID");
        if (request.store.member(id) == null) {
            return BackendServer.reply(NO_PHOTO, "There is no such member.");
        }
        byte[] image;
        try {
            image = Base64.getDecoder().decode(request.param("PHOTO").replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String extension = extension(image);
        if (extension == null) {
            return BackendServer.reply(NOT_AN_IMAGE, "Only JPG, PNG or GIF photos can be uploaded.");
        }
        if (request.store.photos(id).size() >= MAX_PHOTOS) {
            return BackendServer.reply(TOO_MANY, "You can add up to " + MAX_PHOTOS + " photos.");
        }
        request.store.savePhoto(id, image, extension);
        return BackendServer.ok("Your photo has been added.");
    }

    private Map<String, Object> order(Request request) {
        List<String> order = Arrays.asList(request.param("ORDER").split("\\s*,\\s*"));
        return request.store.orderPhotos(request.param("ID"), order) ? BackendServer.ok("")
                : BackendServer.reply(NO_PHOTO, "The photos have changed; reload them and try again.");
    }

    private Map<String, Object> operation(Request request) {
        String type = request.param("REQUESTTYPE");
        int index;
        try {
            index = Integer.parseInt(request.param("PHOTONO")) - 1;
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (!type.equals("1") && !type.equals("2")) {
            return BackendServer.reply(NO_PHOTO, "Unknown photo request.");
        }
        Store.Member member = request.store.member(request.param("ID"));
        if (type.equals("2") && index == 0 && member != null && !request.store.photos(member.matriId).isEmpty()
                && request.store.trustDocuments(member).stream().anyMatch(document -> "Profile".equals(document.badgeType))) {
            Map<String, Object> reply = BackendServer.reply(CHECKED_PHOTO,
                    "Your trust badge selfie is checked against this photo, so it can't be deleted. You can hide it or replace it.");
            reply.put("CTABUTTON1", "Hide my photo");
            reply.put("CTABUTTON2", "Replace Photo");
            return reply;
        }
        if (!request.store.changePhoto(request.param("ID"), index, type.equals("2"))) {
            return BackendServer.reply(NO_PHOTO, "This photo is not available.");
        }
        return BackendServer.ok(type.equals("2") ? "Your photo has been deleted." : "Your profile photo has been changed.");
    }

    /** GET photos/<member id>/<file name>: the image bytes. */
    private void file(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/photos/".length()).split("/");
        byte[] image = parts.length == 2 ? store.photoFile(parts[0], parts[1]) : null;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String extension = extension(image);
        exchange.getResponseHeaders().set("Content-Type", "image/" + ("jpg".equals(extension) ? "jpeg" : extension));
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    /** GET webapp?page=privacy: the web app's page; no other page is served. */
    private static void webApp(HttpExchange exchange) throws IOException {
        if (!"page=privacy".equals(exchange.getRequestURI().getQuery())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] page = PRIVACY_PAGE.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /** The image type by its first bytes: jpg, png or gif; null for anything else. */
    private static String extension(byte[] image) {
        if (image.length > 3 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (image.length > 8 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return "png";
        }
        if (image.length > 6 && image[0] == 'G' && image[1] == 'I' && image[2] == 'F') {
            return "gif";
        }
        return null;
    }
}
