/*
 * Backend stand-in, trust badge: the member's badges (2150: the identity category of the member's
 * country, and each badge's status, "1" once the member has sent a picture for it, else "0") and
 * a badge's picture (2151: the base64 JPEG with what it shows, kept in the Store's trust documents).
 */
package stub.backend;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;
import stub.backend.Store.TrustDocument;

public final class TrustApi implements BackendServer.Api {
    static final int BADGES = 2150;
    static final int UPLOAD = 2151;
    static final String NO_MEMBER = "640";
    static final String NO_PICTURE = "642";
    private static final String[] TYPES = {"Profile", "Identity", "Education", "Profession"};

    @Override
    public void register(BackendServer server) {
        server.on(BADGES, this::badges);
        server.on(UPLOAD, this::upload);
    }

    private Map<String, Object> badges(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        Map<String, Object> status = new LinkedHashMap<>();
        for (String type : TYPES) {
            status.put(type, "0");
        }
        for (TrustDocument document : request.store.trustDocuments(member)) {
            status.put(document.badgeType, "1");
        }
        Map<String, Object> identity = new LinkedHashMap<>();
        // Indian documents for members living in India, passports and foreign IDs for the others
        identity.put("IDENTITYCATEGORY", "98".equals(member.country) ? "1" : "2");
        Map<String, Object> badges = new LinkedHashMap<>();
        badges.put("IDENTITY", identity);
        badges.put("STATUS", status);
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("BADGES", badges);
        return reply;
    }

    private Map<String, Object> upload(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        byte[] picture;
        try {
            picture = Base64.getDecoder().decode(request.param("PHOTO"));
        } catch (IllegalArgumentException e) {
            picture = new byte[0];
        }
        if (picture.length == 0 || request.param("BADGETYPE").isEmpty()) {
            return BackendServer.reply(NO_PICTURE, "Please take a picture of your document.");
        }
        TrustDocument document = new TrustDocument();
        document.badgeType = request.param("BADGETYPE");
        document.document = request.param("DOCUMENT");
        document.category = request.param("CATEGORY");
        document.side = request.param("SIDE");
        document.latitude = request.param("LATITUDE");
        document.longitude = request.param("LONGITUDE");
        document.picture = picture;
        document.date = Store.now();
        request.store.addTrustDocument(member, document);
        return BackendServer.ok("Thank you. Your " + document.document + " is under verification.");
    }
}
