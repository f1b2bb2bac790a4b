/*
 * Backend stand-in, the home screen: the member's own profile summary (5, with the addresses of
 * the assisted page and banner and of the help centre's page and logo on the stand-in's site), the
 * dashboard's rows (204: page 1 the member's own cards, each later page one list or card, up to
 * the assisted banner (19) and the help-centre card (20)), the answers to its prompt cards
 * (200 occupation, 201 education, 202 father's and 203 mother's occupation; the about-family,
 * about-partner and horoscope cards open the app's edit screens), the rate-us prompt's
 * answer (2017) and written feedback (9). Everything is computed from the Store's members.
 */
package stub.backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;

public final class HomeApi implements BackendServer.Api {
    static final String UNKNOWN_ID = "630";
    static final String NO_VALUE = "614";
    /** The dashboard's rows, one a page after the first (which holds rows 1 to 4). */
    static final int ROWS = 20;
    static final int PROMPT_ROW = 4;
    static final int RECOMMENDED_ROW = 11;
    static final int SERVICES_ROW = 17;
    static final int EXPLORE_ROW = 18;
    /** Prompt card type, request code ("": the card opens the edit screen) and the profile detail it fills. */
    static final String[][] PROMPTS = {{"EDU", "201", "Education_Detail"}, {"OCCU", "200", "Occupation_Detail"},
            {"OCCUF", "202", "Father_Occupation"}, {"OCCUM", "203", "Mother_Occupation"}, {"AF", "", "About_Family"},
            {"AP", "", "Partner_Description"}};

    @Override
    public void register(BackendServer server) {
        server.on(5, this::profileInfo);
        server.on(204, this::dashboard);
        for (String[] prompt : PROMPTS) {
            if (!prompt[1].isEmpty()) {
                server.on(Integer.parseInt(prompt[1]), request -> saveDetail(request, prompt[2]));
            }
        }
        server.on(2017, this::rated);
        server.on(9, this::feedback);
    }

    private Map<String, Object> profileInfo(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        Map<String, Object> cookie = new LinkedHashMap<>();
        cookie.put("MATRIID", member.matriId);
        cookie.put("NAME", member.name);
        cookie.put("MEMBERSHIPNAME", member.paid ? "Gold" : "Free");
        Store.Order paid = member.paid ? request.store.paidOrder(member.matriId) : null;
        cookie.put("VALIDDAYSLEFT", paid == null ? "0"
                : String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), paid.paidOn.plusMonths(paid.plan.months))));
        cookie.put("FREEDAYSLEFT", "0");
        cookie.put("PAYMENTREDIRECTION", "0");
        cookie.put("PHOTOCOUNT", "0");
        cookie.put("PHOTOTHUMBURL", "");
        cookie.put("PHOTOSTATUS", "0");
        cookie.put("PHOTOPENDINGVAL", "0");
        cookie.put("PPSTATUS", "0");
        cookie.put("PROFILEBADGESTATUS", "0");
        cookie.put("TRUSTBADGELEVEL", "0");
        cookie.put("RELIGION", member.religion);
        cookie.put("MOTHERTONGUE", member.motherTongue);
        cookie.put("RESIDING_STATE", member.state);
        cookie.put("SHOWINAPPUPDATE", "1");
        cookie.put("RATEUSPOPUPSCREEN", request.store.rating(member) == null ? "home" : "0");
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("SHOWUPGRADENOW", member.paid ? "0" : "1");
        banner.put("UPGRADECONTENT", member.paid ? "" : "Upgrade to contact your matches");
        banner.put("PAYMENTBANNER", Map.of("LANDING", "", "OFFERDESCRIPTION", ""));

        Map<String, Object> reply = BackendServer.ok("");
        reply.put("HOTLINE", request.store.hotline);
        reply.put("DASHBOARDMACTHESCOUNT", String.valueOf(matches(request.store, member).size()));
        reply.put("PCSVALUE", completeness(request.store, member));
        reply.put("PROFILECOMPLETENESS", Map.of("ABOUTFAMILY", request.store.detail(member, "About_Family").isEmpty() ? "0" : "1",
                "ABOUTPARTNER", request.store.detail(member, "Partner_Description").isEmpty() ? "0" : "1"));
        reply.put("ASSISTEDEXPLORERURL", request.store.site + "assisted");
        reply.put("ASSISTEDBANNER", request.store.site + "img/assisted-banner.png");
        reply.put("CHATBOTAPIURL", request.store.site + "helpcentre");
        reply.put("CHATBOTLOGOURL", request.store.site + "img/helpcentre.png");
        reply.put("COOKIEINFO", cookie);
        reply.put("PAYMENTBANNERRESULT", banner);
        return reply;
    }

    /** Page 1: the member's cards (validity, membership, quick links, prompts); page n: row n. */
    private Map<String, Object> dashboard(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        int page;
        try {
            page = Integer.parseInt(request.param("PAGE"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || page > ROWS || (page > 1 && page <= PROMPT_ROW)) {
            return BackendServer.reply(NO_VALUE, "There is no dashboard page " + request.param("PAGE") + ".");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int row = page == 1 ? 1 : page; row <= (page == 1 ? PROMPT_ROW : page); row++) {
            List<Object> items = new ArrayList<>();
            if (row == PROMPT_ROW) {
                for (String[] prompt : PROMPTS) {
                    if (request.store.detail(member, prompt[2]).isEmpty()) {
                        items.add(Map.of("TYPE", prompt[0], "VALUE", ""));
                    }
                }
                if (request.store.horoscope(member) == null) {
                    items.add(Map.of("TYPE", "HORO", "VALUE", ""));
                }
            } else if (row == RECOMMENDED_ROW) {
                for (Member match : matches(request.store, member)) {
                    items.add(SearchApi.profile(request.store, match));
                }
            } else if (row == SERVICES_ROW) {
                items.addAll(request.store.weddingServices());
            } else if (row == EXPLORE_ROW) {
                items.addAll(request.store.exploreServices());
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("VIEWTYPE", row);
            entry.put("COUNT", items.isEmpty() ? "" : String.valueOf(items.size()));
            entry.put("ITEMS", items);
            rows.add(entry);
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("TOTALPAGES", ROWS);
        reply.put("ROWS", rows);
        return reply;
    }

    private Map<String, Object> saveDetail(Request request, String detail) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        String value = request.param("VALUE");
        if (value.isEmpty()) {
            return BackendServer.reply(NO_VALUE, "Please enter a value.");
        }
        request.store.setDetail(member, detail, value);
        return BackendServer.ok("Your profile has been updated.");
    }

    private Map<String, Object> rated(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        request.store.setRating(member, request.param("RATED"), request.param("SHOWN"));
        return BackendServer.ok("");
    }

    private Map<String, Object> feedback(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        if (request.param("FEEDBACK").isEmpty()) {
            return BackendServer.reply(NO_VALUE, "Please write your feedback.");
        }
        request.store.addFeedback(member, request.param("FEEDBACK"));
        return BackendServer.ok("Thank you for your feedback.");
    }

    /** The members of the other gender. */
    static List<Member> matches(Store store, Member member) {
        List<Member> found = new ArrayList<>();
        for (Member other : store.members()) {
            if (!other.gender.equals(member.gender)) {
                found.add(other);
            }
        }
        return found;
    }

    /** How much of the profile is filled in, in percent. */
    static int completeness(Store store, Member member) {
        String[] fields = {member.name, member.email, member.mobile, member.religion, member.caste, member.motherTongue,
                member.state, member.city};
        int filled = 0;
        for (String field : fields) {
            filled += field == null || field.isEmpty() ? 0 : 1;
        }
        for (String[] prompt : PROMPTS) {
            filled += store.detail(member, prompt[2]).isEmpty() ? 0 : 1;
        }
        return filled * 100 / (fields.length + PROMPTS.length);
    }
}
