/*
 * Backend stand-in, a member's own photos: the list (25, MEMBERPHOTOINFO as ViewProfileModelNew
 * reads it, the profile picture first), an upload (27, the image as base64 in PHOTO, kept in the
 * Store with its bytes), the order after a drag (24, ORDER: the file names), and the photo
 * operation (26: PHOTONO counts from 1; REQUESTTYPE 1 makes it the profile picture, 2 deletes it).
 * The image files are served as they were uploaded under photos/<member id>/<file name>.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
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
