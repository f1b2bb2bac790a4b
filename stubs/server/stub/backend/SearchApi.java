/*
 * Backend stand-in, the search (api/53; My Matches 20082 and the daily recommendations 20075 are
 * paged the same way): the members of the other gender than the member searching (ID), on the
 * list asked for (TYPE: a home tab's title, see inList), that fit every refine value sent,
 * PAGE_SIZE to a page (PAGE, from 1), with TOTALRESULTS, the number that fit. A refine value is one key or several joined by "~"; "" or a "0" among them means any. It
 * also adds the members that make a search worth paging through (seed).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;

public final class SearchApi implements BackendServer.Api {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(BackendServer server) {
        seed(server.store());
        for (int code : new int[]{53, 20075, 20082}) {
            server.on(code, SearchApi::search);
        }
    }

    private static Map<String, Object> search(Request request) {
        Store store = request.store;
        Member searching = store.member(request.param("ID"));
        if (searching == null) {
            return BackendServer.reply("601", store.message("unknownId"));
        }
        String list = request.param("TYPE");
        List<Member> members = store.members();
        if (list.equals("JUST JOINED")) {
            Collections.reverse(members);
        }
        List<Map<String, String>> found = new ArrayList<>();
        for (Member member : members) {
            if (member != searching && !member.gender.equals(searching.gender) && fits(member, request) && inList(store, list, searching, member)) {
                found.add(profile(store, member));
            }
        }
        int page = Math.max(1, number(request.param("PAGE"), 1));
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("TOTALRESULTS", String.valueOf(found.size()));
        reply.put("PROFILES", found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
        return reply;
    }

    private static boolean fits(Member member, Request request) {
        return member.age >= number(request.param("AGEFROM"), 0) && member.age <= number(request.param("AGETO"), Integer.MAX_VALUE)
                && between(member.height, request.param("HEIGHTFROM"), request.param("HEIGHTTO"))
                && anyOf(request.param("MARITALSTATUS"), member.maritalStatus) && anyOf(request.param("RELIGION"), member.religion)
                && anyOf(request.param("CASTE"), member.caste) && anyOf(request.param("MOTHERTONGUE"), member.motherTongue)
                && anyOf(request.param("COUNTRY"), member.country) && anyOf(request.param("STATE"), member.state)
                && anyOf(request.param("CITY"), member.city) && anyOf(request.param("EDUCATION"), member.education)
                && anyOf(request.param("SUBCASTE"), request.store.detail(member, "SubcasteId"))
                && anyOf(request.param("DENOMINATION"), request.store.detail(member, "Denomination"))
                && anyOf(request.param("GOTHRAM"), request.store.detail(member, "GothramId"))
                && anyOf(request.param("STAR"), request.store.detail(member, "Star"));
    }

    /**
     * Whether the member is on the list (a home tab's title) of the one searching; a search for no
     * list (or MATCHES) takes all. JUST JOINED is all, newest first.
     */
    private static boolean inList(Store store, String list, Member searching, Member member) {
        switch (list) {
            case "PREMIUM": return member.paid;
            case "MUTUAL": return wants(store, searching, member) && wants(store, member, searching);
            case "LOOKING FOR ME": return wants(store, member, searching);
            case "NEARBY MATCHES": return !searching.city.isEmpty() && searching.city.equals(member.city);
            case "VIEWED NOT CONTACTED":
                return store.viewed(searching.matriId).contains(member.matriId) && store.interests(searching.matriId, member.matriId).isEmpty();
            case "VIEWED MY PROFILE": return store.viewed(member.matriId).contains(searching.matriId);
            case "SHORTLISTED": return store.shortlisted(searching.matriId, member.matriId);
            case "SHORTLISTED YOU": return store.shortlisted(member.matriId, searching.matriId);
            case "PREFERRED PROFESSION": return prefers(store, searching, "Occupation", member.occupation);
            case "PREFERRED EDUCATION": return prefers(store, searching, "Education", member.education);
            case "PREFERRED LOCATION": return prefers(store, searching, "Residing_State", member.state);
            case "PREFERRED STAR": return prefers(store, searching, "Star", store.details(member).getOrDefault("Star", ""));
            default: return true;
        }
    }

    /** Whether other is what one's partner preferences ask for (a preference not saved asks nothing). */
    private static boolean wants(Store store, Member one, Member other) {
        Map<String, String> preferences = store.partnerPreferences(one.matriId);
        return other.age >= number(preferences.getOrDefault("Age_From", ""), 0)
                && other.age <= number(preferences.getOrDefault("Age_To", ""), Integer.MAX_VALUE)
                && prefers(store, one, "Looking_Status", other.maritalStatus) && prefers(store, one, "Religion", other.religion)
                && prefers(store, one, "Mother_Tongue", other.motherTongue);
    }

    private static boolean prefers(Store store, Member one, String preference, String key) {
        return anyOf(store.partnerPreferences(one.matriId).getOrDefault(preference, ""), key);
    }

    private static boolean anyOf(String keys, String key) {
        List<String> wanted = Arrays.asList(keys.split("~"));
        return keys.isEmpty() || wanted.contains("0") || wanted.contains(key);
    }

    /** Height keys run from the shortest up, so a range of keys is a range of heights. */
    private static boolean between(String height, String from, String to) {
        if (from.isEmpty() && to.isEmpty()) {
            return true;
        }
        int key = number(height, -1);
        return key >= 0 && key >= number(from, 0) && key <= number(to, Integer.MAX_VALUE);
    }

    private static int number(String text, int otherwise) {
        try {
            return text.isEmpty() ? otherwise : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * A found member as the app's SearchResultsModel.PROFILE reads it: labels, not keys; the list
     * cards' flags (highlight, shortlist, online, tier) are off.
     */
    static Map<String, String> profile(Store store, Member member) {
        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("MATRIID", member.matriId);
        profile.put("MASKEDMATRIID", member.matriId);
        profile.put("NAME", member.name);
        profile.put("AGE", String.valueOf(member.age));
        profile.put("HEIGHT", label(store, 9, member.height));
        profile.put("CASTE", label(store, 30, member.caste));
        profile.put("CITY", label(store, 27, member.city));
        profile.put("STATE", label(store, 16, member.state));
        profile.put("COUNTRY", label(store, 2, member.country));
        profile.put("EDUCATION", label(store, 40, member.education));
        profile.put("OCCUPATION", label(store, 41, member.occupation));
        profile.put("PROFILESTATUS", "1");
        profile.put("PAIDSTATUS", member.paid ? "1" : "0");
        profile.put("THUMBNAME", "");
        profile.put("PHOTOSTATUS", store.photos(member.matriId).isEmpty() ? "0" : "1");
        profile.put("PHOTOPROTECTED", "N");
        profile.put("ISMASK", "0");
        profile.put("PRIVILAGE", "");
        profile.put("PROFILEHIGHLIGHTER", "0");
        profile.put("PROFILESHORTLISTED", "N");
        profile.put("ONLINEFLAG", "0");
        profile.put("ONLINESTATUS", "");
        profile.put("MSGINT", "0");
        return profile;
    }

    private static String label(Store store, int list, String key) {
        String label = store.options(list, "").get(key);
        return label == null ? "" : label;
    }

    /**
     * Sixteen men and four women beside the log-in members: name, gender, age, height, marital
     * status, religion, caste, mother tongue, country, state, city, education, occupation, and the
     * profile details sub caste, gothram and star (Hindus only).
     */
    static void seed(Store store) {
        String[][] members = {
                {"Rahul Menon", "1", "29", "4", "1", "1", "12", "4", "98", "11", "110", "1", "1", "121", "2", "4"},
                {"Vikram Rao", "1", "31", "5", "1", "1", "13", "6", "98", "10", "100", "2", "4", "", "1", "2"},
                {"Anand Pillai", "1", "27", "3", "1", "1", "12", "4", "98", "11", "111", "1", "3", "122", "3", "1"},
                {"Suresh Iyer", "1", "33", "4", "3", "1", "11", "5", "98", "12", "120", "3", "2", "111", "1", "4"},
                {"Joseph Mathew", "1", "30", "4", "1", "2", "21", "4", "98", "11", "110", "2", "2", "", "", ""},
                {"Thomas George", "1", "34", "5", "2", "2", "22", "7", "222", "20", "", "2", "1", "", "", ""},
                {"Imran Khan", "1", "28", "3", "1", "3", "", "3", "98", "10", "100", "1", "1", "", "", ""},
                {"Karthik Raj", "1", "26", "2", "1", "1", "11", "5", "98", "12", "121", "1", "4", "112", "4", "3"},
                {"Nikhil Varma", "1", "32", "4", "1", "1", "12", "4", "98", "11", "110", "2", "1", "121", "2", "5"},
                {"Deepak Nair", "1", "35", "3", "3", "1", "12", "4", "221", "", "", "1", "3", "122", "3", "6"},
                {"Arun Kumar", "1", "29", "5", "1", "1", "13", "6", "98", "10", "101", "4", "4", "", "4", "7"},
                {"Sanjay Gupta", "1", "30", "4", "1", "1", "11", "3", "98", "10", "100", "2", "1", "111", "1", "4"},
                {"Paul Varghese", "1", "27", "3", "1", "2", "21", "4", "98", "11", "111", "1", "2", "", "", ""},
                {"Farhan Ali", "1", "31", "4", "1", "3", "", "3", "98", "12", "120", "1", "1", "", "", ""},
                {"Ravi Shankar", "1", "36", "2", "2", "1", "11", "5", "98", "12", "121", "3", "3", "112", "2", "8"},
                {"Manoj Krishnan", "1", "28", "4", "1", "1", "12", "4", "98", "11", "110", "1", "1", "121", "3", "1"},
                {"Anjali Das", "2", "26", "2", "1", "1", "12", "4", "98", "11", "110", "1", "3", "122", "2", "3"},
                {"Divya Reddy", "2", "28", "2", "1", "1", "13", "6", "98", "10", "100", "2", "1", "", "1", "5"},
                {"Mary Joseph", "2", "27", "1", "1", "2", "21", "4", "98", "11", "111", "1", "2", "", "", ""},
                {"Ayesha Begum", "2", "25", "2", "1", "3", "", "3", "98", "12", "120", "1", "3", "", "", ""}};
        for (String[] fields : members) {
            Member member = new Member();
            member.name = fields[0];
            member.gender = fields[1];
            member.age = Integer.parseInt(fields[2]);
            member.height = fields[3];
            member.maritalStatus = fields[4];
            member.religion = fields[5];
            member.caste = fields[6];
            member.motherTongue = fields[7];
            member.country = fields[8];
            member.state = fields[9];
            member.city = fields[10];
            member.education = fields[11];
            member.occupation = fields[12];
            store.addMember(member);
            store.setDetail(member, "SubcasteId", fields[13]);
            store.setDetail(member, "GothramId", fields[14]);
            store.setDetail(member, "Star", fields[15]);
        }
    }
}
