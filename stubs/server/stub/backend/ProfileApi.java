/*
 * Backend stand-in, viewing a member's profile: the profile by id (300, ViewProfileModelNew) with
 * its photos, its partner preferences and the last interest between viewer and member, sending
 * an interest (305, kept in the Store's interests), the member's phone number (304: only a paid
 * viewer gets it, within an allowance; an unpaid one is told to upgrade), the reasons for a report
 * (20030), reporting a member (20115, kept in the Store's reports) and shortlisting one (23: ACTION
 * SP_UNDO takes the member off the shortlist, any other puts it on).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Interest;
import stub.backend.Store.Member;

public final class ProfileApi implements BackendServer.Api {
    static final int VIEW_PROFILE = 300;
    static final int VIEW_PHONE = 304;
    static final int SEND_INTEREST = 305;
    static final int SHORTLIST = 23;
    static final int REPORT_REASONS = 20030;
    static final int REPORT = 20115;
    static final String NO_MEMBER = "640";
    static final String ALREADY_SENT = "623";
    static final String ALREADY_REPLIED = "680";
    static final String UPGRADE = "663";
    static final String NO_NUMBERS_LEFT = "929";
    static final String NO_REASON = "641";
    /** Phone numbers a paid member may view. */
    static final int PHONE_ALLOWANCE = 40;
    private static final String[] REASONS = {"1", "Fake profile", "2", "Wrong phone number", "3", "Abusive behaviour",
            "4", "Already married", "5", "Others"};

    private String photoBase;

    @Override
    public void register(BackendServer server) {
        photoBase = server.url() + "photos/";
        server.store().defineList(REPORT_REASONS, "REASONS");
        for (int i = 0; i < REASONS.length; i += 2) {
            server.store().addOption(REPORT_REASONS, REASONS[i], REASONS[i + 1], null);
        }
        server.on(VIEW_PROFILE, this::profile);
        server.on(VIEW_PHONE, this::phone);
        server.on(SEND_INTEREST, this::sendInterest);
        server.on(REPORT_REASONS, this::reasons);
        server.on(REPORT, this::report);
        server.on(SHORTLIST, this::shortlist);
    }

    private Map<String, Object> shortlist(Request request) {
        Member member = request.store.member(request.param("ID"));
        Member other = request.store.member(request.param("OPPID"));
        if (member == null || other == null || member == other) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        boolean keep = !"SP_UNDO".equals(request.param("ACTION"));
        request.store.shortlist(member.matriId, other.matriId, keep);
        return BackendServer.ok(keep ? other.name + " has been shortlisted." : other.name + " has been taken off your shortlist.");
    }

    private Map<String, Object> profile(Request request) {
        Store store = request.store;
        String viewer = request.param("ID");
        Member member = store.member(request.param("OPPID"));
        if (member == null) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        if (store.member(viewer) != null && store.member(viewer) != member) {
            store.addView(viewer, member.matriId);
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("ISNRI", "98".equals(member.country) ? "0" : "1");
        reply.put("ISPRIME", 0);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("OPPOSITEMATRIID", map("MATRIID", member.matriId, "MASKEDMATRIID", member.matriId, "ISMASK", "0"));
        List<String> photos = store.photos(member.matriId);
        info.put("STATUS", map("PAID_STATUS", member.paid ? "1" : "0", "SPECIAL_PRIV", "0", "RMCODECOUNTRY", "",
                "RMDIDNUMBER", "", "HOROSCOPE_AVAILABLE", "0", "HOROSCOPE_FEATURE", "0",
                "PHOTO_SET_STATUS", photos.isEmpty() ? "0" : "1", "PROTECT_PHOTO_SET_STATUS", "0", "PRIVACY_PHOTO_STATUS", "0",
                "PHOTOGRANTREQSENT", "0", "PARENTCONTACT", "0", "ONLINEFLAG", member.token != null ? "1" : "0",
                "LAST_LOGIN", member.lastSeen, "BLOCKIGNORE", "0", "SHORTLISTED_STATUS", "0"));
        info.put("BASICDETAILS", map("NAME", member.name, "AGE", member.age + " Yrs",
                "GENDER", "1".equals(member.gender) ? "Male" : "Female",
                "MOTHERTONGUE", label(store, 13, member.motherTongue), "ABOUT_MYSELF", store.detail(member, "About_Me"),
                "HEIGHT", label(store, 9, member.height)));
        info.put("RELIGIOUSINFO", map("RELIGION", label(store, 14, member.religion), "CASTE", label(store, 30, member.caste),
                "STAR", label(store, RegistrationApi.STAR, store.detail(member, "Star"))));
        info.put("PROFESSIONALINFO", map("EDUCATION", label(store, 40, member.education),
                "OCCUPATION", label(store, 41, member.occupation), "ANNUALINCOME", store.detail(member, "Annual_Income")));
        info.put("HABITS", map("EATING", label(store, 2073, store.detail(member, "Eating_Habits")),
                "SMOKING", label(store, 2075, store.detail(member, "Smoke")), "DRINKING", label(store, 2074, store.detail(member, "Drink"))));
        info.put("RESIDENCE", map("COUNTRY", label(store, 2, member.country), "COUNTRYID", member.country,
                "RESIDING_STATE", label(store, 16, member.state), "RESIDING_CITY", label(store, 27, member.city)));
        String mobile = member.mobile == null ? "" : member.mobile;
        info.put("CONTACTDETAILS", map("MOBILE", "+" + member.countryCode + " " + (mobile.length() > 2 ? mobile.substring(0, 2)
                + "xxxxxxxx" : mobile), "PHONE_VERIFIED", member.mobileVerified ? "1" : "0", "PHONE_PROTECTED", "0",
                "PRIVACY_PHONE_STATUS", "0", "PHONEGRANTREQSENT", "0"));
        reply.put("MEMBERINFO", info);
        reply.put("MEMBERFAMILYINFO", map("ABOUT_FAMILY", store.detail(member, "About_Family"),
                "FAMILY_TYPE", label(store, 25, store.detail(member, "Family_Type")),
                "FAMILY_STATUS", label(store, 8, store.detail(member, "Family_Status"))));
        reply.put("MEMBERLIFESTYLEINFO", map("HOBBIES", store.labels(2109, store.detail(member, "Hobbies_Selected"))));
        Map<String, String> partner = store.partnerPreferences(member.matriId);
        String ageFrom = preferred(store, partner, "Age_From", RegistrationApi.AGE);
        reply.put("MEMBERPARTNERINFO", map("BASICDETAILS", map("PARTNER_DESCRIPTION", store.detail(member, "Partner_Description"),
                        "AGE", ageFrom.isEmpty() ? "" : ageFrom + " to " + preferred(store, partner, "Age_To", RegistrationApi.AGE),
                        "MOTHERTONGUE", preferred(store, partner, "Mother_Tongue", 13)),
                "RELIGIOUSINFO", map("RELIGION", preferred(store, partner, "Religion", 14), "CASTE", preferred(store, partner, "CasteId", 30)),
                "PROFESSIONALINFO", map("EDUCATION", preferred(store, partner, "Education", 40),
                        "OCCUPATION", preferred(store, partner, "Occupation", 41)),
                "RESIDENCE", map("COUNTRY", preferred(store, partner, "Country", 2), "RESIDING_STATE", preferred(store, partner,
                        "0".equals(partner.get("Resident_India_State")) ? "Resident_USA_State" : "Resident_India_State", 16)),
                "HABITS", map("EATING", preferred(store, partner, "Eating_Habits", 2073),
                        "SMOKING", preferred(store, partner, "Smoking_Habits", 2075), "DRINKING", preferred(store, partner, "Drinking_Habits", 2074))));
        String names = String.join(",", photos);
        reply.put("MEMBERPHOTOINFO", map("RESPONSECODE", "200", "TOTALCOUNT", String.valueOf(photos.size()),
                "PHOTOPATH", photos.isEmpty() ? "" : photoBase + member.matriId, "THUMBSMALL", names, "THUMBMEDIUM", names,
                "THUMBBIG", names, "UNDERVALIDATION", map("PHOTOPATH_450", "", "CROP450", "")));
        reply.put("LASTCONVERSATION", lastConversation(store.interests(viewer, member.matriId), viewer));
        reply.put("SIMILARMATCHES", map("SIMILARPROFILES", similar(store, viewer, member)));
        return reply;
    }

    /** The latest interest between viewer and member as the viewer sees it; "621" when there is none. */
    private static Map<String, Object> lastConversation(List<Interest> interests, String viewer) {
        if (interests.isEmpty()) {
            return map("RESPONSECODE", "621", "COMMUNICATIONCOUNT", "0", "LASTCOMMUNICATION", map("NOCOMMNHISTORY", "621"));
        }
        Interest last = interests.get(interests.size() - 1);
        boolean sent = last.from.equalsIgnoreCase(viewer);
        Map<String, Object> communication = map("MSGID", last.id, "MSG_TYPE", "2", "MSG_DET", last.message,
                "MSGSENTREC", sent ? "MsgSent" : "MsgRec", "REQSENTREC", "", "STATUS", last.status, "INT_READ_STATUS", "0",
                "DATE_SENT", last.date, "DATE_RECEIVED", last.date, "DATE_REPLIED", last.date, "DATE_DECLINED", last.date,
                "DECLINE_REASON", "0", "REQUESTID", "", "REQUESTDATE", "");
        return map("RESPONSECODE", "200", "COMMUNICATIONCOUNT", String.valueOf(interests.size()), "LASTCOMMUNICATION", communication);
    }

    /** Other members of the profile's gender, the viewer left out. */
    private static List<Map<String, Object>> similar(Store store, String viewer, Member member) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Member other : store.allMembers()) {
            if (other != member && !other.matriId.equalsIgnoreCase(viewer) && other.gender.equals(member.gender)) {
                List<String> photos = store.photos(other.matriId);
                found.add(map("MATRIID", other.matriId, "MASKEDMATRIID", other.matriId, "NAME", other.name,
                        "AGE", other.age + " Yrs", "HEIGHT", "", "NORMAL_PHOTO", photos.isEmpty() ? "" : photos.get(0)));
            }
        }
        return found;
    }

    private Map<String, Object> sendInterest(Request request) {
        Store store = request.store;
        Member from = store.member(request.param("ID"));
        Member to = store.member(request.param("OPPID"));
        if (from == null || to == null || from == to) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        for (Interest interest : store.interests(from.matriId, to.matriId)) {
            if (interest.from.equals(from.matriId)) {
                // STATUS "2" is a reminder of the interest sent before.
                if ("2".equals(request.param("STATUS")) && "0".equals(interest.status)) {
                    return BackendServer.ok("A reminder has been sent to " + to.name + ".");
                }
                return "0".equals(interest.status) ? BackendServer.reply(ALREADY_SENT, "You have already sent an interest to " + to.name + ".")
                        : BackendServer.reply(ALREADY_REPLIED, to.name + " has already replied to your interest.");
            }
        }
        // MESSAGE, a note the sender wrote, stands in place of the chosen message
        store.addInterest(from.matriId, to.matriId, request.param("MESSAGE").isEmpty() ? request.param("MSGID") : request.param("MESSAGE"));
        return BackendServer.ok("Your interest has been sent to " + to.name + ".");
    }

    private Map<String, Object> phone(Request request) {
        Store store = request.store;
        Member viewer = store.member(request.param("ID"));
        Member member = store.member(request.param("OPPID"));
        if (viewer == null || member == null) {
            return BackendServer.reply(NO_MEMBER, "This profile is not available.");
        }
        if (!viewer.paid) {
            return BackendServer.reply(UPGRADE, "Upgrade to a paid membership to view " + member.name + "'s phone number.");
        }
        int viewed = store.viewPhone(viewer.matriId, member.matriId, PHONE_ALLOWANCE);
        if (viewed < 0) {
            return BackendServer.reply(NO_NUMBERS_LEFT, "You have viewed all the phone numbers of your membership. Renew it to view more.");
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("OPPMEMERNAME", member.name);
        reply.put("PHONEDETAIL", map("CONTACTNUM", member.countryCode + member.mobile, "PARENTCONTACTNUM", "",
                "PHNUMBERSLEFT", String.valueOf(PHONE_ALLOWANCE - viewed), "PHNUMBERSVIEWED", String.valueOf(viewed)));
        return reply;
    }

    private Map<String, Object> reasons(Request request) {
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("REASONS", request.store.options(REPORT_REASONS, ""));
        return reply;
    }

    private Map<String, Object> report(Request request) {
        Store store = request.store;
        Member from = store.member(request.param("ID"));
        Member about = store.member(request.param("OPPID"));
        if (from == null || about == null) {
            return BackendServer.reply(NO_MEMBER, "There is no member with this ID.");
        }
        if (!store.options(REPORT_REASONS, "").containsKey(request.param("REASON"))) {
            return BackendServer.reply(NO_REASON, "Please choose a reason for the report.");
        }
        Store.Report report = new Store.Report();
        report.from = from.matriId;
        report.about = about.matriId;
        report.reason = request.param("REASON");
        report.comment = request.param("COMMENT");
        report.date = Store.now();
        store.addReport(report);
        return BackendServer.ok("Thank you. Your report about " + about.matriId + " has been sent.");
    }

    /** The labels of the member's partner preference (EditProfileApi.preferred), "" when none is kept. */
    private static String preferred(Store store, Map<String, String> partner, String field, int type) {
        return EditProfileApi.preferred(store, type, partner.getOrDefault(field, ""));
    }

    /** An option's label, "" when the key names none. */
    private static String label(Store store, int type, String key) {
        String label = key == null ? null : store.options(type, "").get(key);
        return label == null ? "" : label;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
