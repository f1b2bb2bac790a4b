/*
 * Backend stand-in, registration in steps: the registration submit (517: a new member from the
 * first page's details, later pages add to it by MemberId), the horoscope details (20053, on path
 * 2068), and the partner preferences (515 to load the form's rows, 513 to save them). It also
 * defines the option lists only these forms pick from (stars, raasis, doshams, gothrams, partner ages).
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;

public final class RegistrationApi implements BackendServer.Api {
    static final String EMAIL_TAKEN = "633";
    static final String DETAILS_MISSING = "634";
    /** Option lists of these forms: stars, raasis, doshams, gothrams and ages (the types CommonApi serves them under). */
    static final int STAR = 4;
    static final int RAASI = 6;
    /** Doshams: keys are powers of two, a member's doshams are sent as the sum of theirs. */
    static final int DOSHAM = 21;
    static final int GOTHRAM = 17;
    static final int AGE = 34;
    private static final int MARITAL_STATUS = 12;
    private static final int MOTHER_TONGUE = 13;
    private static final int RELIGION = 14;
    private static final String[] REQUIRED = {"Name", "Gender", "DOBYear", "Email", "Password", "Contact_Mobile"};

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        store.defineList(STAR, "STAR");
        String[] stars = {"Ashwini", "Bharani", "Karthigai", "Rohini", "Mrigasheersham", "Thiruvathirai", "Punarpoosam", "Poosam"};
        for (int i = 0; i < stars.length; i++) {
            store.addOption(STAR, String.valueOf(i + 1), stars[i], null);
        }
        store.defineList(RAASI, "RAASI");
        String[] raasis = {"Mesham", "Rishabam", "Mithunam", "Kadagam", "Simmam", "Kanni", "Thulam", "Viruchigam", "Dhanusu",
                "Makaram", "Kumbam", "Meenam"};
        for (int i = 0; i < raasis.length; i++) {
            store.addOption(RAASI, String.valueOf(i + 1), raasis[i], null);
        }
        store.defineList(DOSHAM, "DOSHAM");
        String[] doshams = {"Chevvai dosham", "Rahu dosham", "Kethu dosham", "Kalathra dosham"};
        for (int i = 0; i < doshams.length; i++) {
            store.addOption(DOSHAM, String.valueOf(1 << i), doshams[i], null);
        }
        store.defineList(GOTHRAM, "GOTHRAM");
        String[] gothrams = {"Bharadwaj", "Kashyap", "Vasishta", "Atri"};
        for (int i = 0; i < gothrams.length; i++) {
            store.addOption(GOTHRAM, String.valueOf(i + 1), gothrams[i], null);
        }
        store.defineList(AGE, "AGE");
        for (int age = 18; age <= 60; age++) {
            store.addOption(AGE, String.valueOf(age), age + " yrs", null);
        }
        server.on(517, this::submit);
        server.on(20053, this::horoscope);
        server.on(515, this::partnerForm);
        server.on(513, this::savePartner);
    }

    /** The DETAILS field: a JSON object of the form's names to values. */
    private static Map<String, String> details(String json) {
        Map<String, String> details = new LinkedHashMap<>();
        if (json.isEmpty()) {
            return details;
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            details.put(entry.getKey(), entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString());
        }
        return details;
    }

    private Map<String, Object> submit(Request request) {
        Map<String, String> details = details(request.param("DETAILS"));
        String memberId = details.getOrDefault("MemberId", "");
        if (memberId.isEmpty()) {
            return create(request.store, details);
        }
        Member member = request.store.member(memberId);
        if (member == null) {
            return BackendServer.reply(LoginApi.UNKNOWN_ID, request.store.message("unknownId"));
        }
        synchronized (request.store) {
            if (details.containsKey("Country")) {
                member.country = details.get("Country");
                member.state = details.getOrDefault("Residing_State", details.getOrDefault("Residing_Area", ""));
                member.city = details.getOrDefault("ResidingCityId", details.getOrDefault("Residing_City", ""));
            }
            member.height = details.getOrDefault("Height", member.height);
            member.maritalStatus = details.getOrDefault("Marital_Status", member.maritalStatus);
            member.education = details.getOrDefault("Education_Subcategory", member.education);
            member.occupation = details.getOrDefault("Occupation", member.occupation);
            if (details.containsKey("Contact_Mobile")) {
                member.mobile = details.get("Contact_Mobile");
                member.mobileVerified = false;
            }
        }
        details.remove("MemberId");
        request.store.registrationDetails(member.matriId).putAll(details);
        return BackendServer.ok(request.store.message("registered"));
    }

    /** A new member from the first page; the reply names the member id the later pages send. */
    private static Map<String, Object> create(Store store, Map<String, String> details) {
        List<String> missing = new ArrayList<>();
        for (String field : REQUIRED) {
            if (details.getOrDefault(field, "").trim().isEmpty()) {
                missing.add(field);
            }
        }
        if (!missing.isEmpty()) {
            return BackendServer.reply(DETAILS_MISSING, store.message("detailsMissing") + String.join(", ", missing));
        }
        for (Member other : store.accounts(details.get("Email"))) {
            if (other.email.equalsIgnoreCase(details.get("Email"))) {
                Map<String, Object> reply = BackendServer.reply(EMAIL_TAKEN, store.message("emailTaken"));
                reply.put("MEMBERPARTLYCASEONEINFO", Map.of());
                return reply;
            }
        }
        Member member = new Member();
        member.name = details.get("Name");
        member.gender = details.get("Gender");
        member.email = details.get("Email").trim();
        member.password = details.get("Password");
        member.mobile = details.get("Contact_Mobile");
        member.countryCode = details.getOrDefault("Country_Code", "").replace("+", "");
        member.communityId = details.getOrDefault("CommunityId", member.communityId);
        member.religion = details.getOrDefault("Religion", "");
        member.caste = details.getOrDefault("CasteId", "");
        member.motherTongue = details.getOrDefault("Mother_TongueId", "");
        member.age = age(Integer.parseInt(details.get("DOBYear")), Integer.parseInt(details.getOrDefault("DOBMonth", "1")),
                Integer.parseInt(details.getOrDefault("DOBDay", "1")));
        String matriId = store.addMember(member);
        details.remove("Password");
        store.registrationDetails(matriId).putAll(details);
        Map<String, Object> reply = BackendServer.ok(store.message("registered"));
        reply.put("MEMBERPARTLYCASEONEINFO", Map.of("MATRIID", matriId));
        return reply;
    }

    private static int age(int year, int month, int day) {
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - year;
        int monthNow = today.get(Calendar.MONTH) + 1;
        if (monthNow < month || (monthNow == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }

    /** The horoscope (DETAILS) and birth time and place (CHART), kept with the member's details. */
    private Map<String, Object> horoscope(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(LoginApi.UNKNOWN_ID, request.store.message("unknownId"));
        }
        Map<String, String> kept = request.store.registrationDetails(member.matriId);
        kept.putAll(details(request.param("DETAILS")));
        kept.putAll(details(request.param("CHART")));
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("UPDATEHORODETAILS", BackendServer.ok(request.store.message("registered")));
        return reply;
    }

    /**
     * The partner preference rows (PARTNERINFO), filled from what the member saved, else from the
     * member: ages around the member's own, the member's marital status ticked.
     */
    private Map<String, Object> partnerForm(Request request) {
        Store store = request.store;
        Member member = store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(LoginApi.UNKNOWN_ID, store.message("unknownId"));
        }
        Map<String, String> saved = store.partnerPreferences(member.matriId);
        boolean bride = "2".equals(member.gender);
        String ageFrom = saved.getOrDefault("Age_From", String.valueOf(Math.max(18, bride ? member.age : member.age - 5)));
        String ageTo = saved.getOrDefault("Age_To", String.valueOf(bride ? member.age + 5 : member.age));
        String lookingFor = saved.getOrDefault("Looking_Status",
                store.registrationDetails(member.matriId).getOrDefault("Marital_Status", ""));
        List<Map<String, Object>> fields = new ArrayList<>();
        fields.add(row("Age_From", "1", "Age", ageFrom, store.optionLabel(AGE, ageFrom)));
        fields.add(row("Age_To", "1", "Age", ageTo, store.optionLabel(AGE, ageTo)));
        Map<String, Object> looking = row("Looking_Status", "1", "Marital status", lookingFor, "");
        List<Map<String, String>> options = new ArrayList<>();
        for (Map.Entry<String, String> option : store.options(MARITAL_STATUS, "").entrySet()) {
            options.add(Map.of("KEY", option.getKey(), "VAL", option.getValue(),
                    "SELECTED", List.of(lookingFor.split("~")).contains(option.getKey()) ? "1" : "0"));
        }
        looking.put("STATUS", options);
        fields.add(looking);
        String tongue = saved.getOrDefault("Mother_Tongue", "");
        fields.add(row("Mother_Tongue", "3", "Mother tongue", tongue, store.optionLabel(MOTHER_TONGUE, tongue)));
        String religion = saved.getOrDefault("Religion", member.religion);
        fields.add(row("Religion", "3", "Religion", religion, store.optionLabel(RELIGION, religion)));
        fields.add(row("Partner_Description", "3", "About the partner", "", saved.getOrDefault("Partner_Description", "")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("AGEFROMTO", store.optionLabel(AGE, ageFrom) + " - " + store.optionLabel(AGE, ageTo));
        info.put("HEIGHTFROMTO", "");
        info.put("FIELDS", fields);
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("PARTNERINFO", info);
        return reply;
    }

    private static Map<String, Object> row(String field, String displayType, String label, String key, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("FEATURE", "1");
        row.put("DBFIELD", field);
        row.put("DISPTYPE", displayType);
        row.put("SECNAME", "");
        row.put("LABEL", label);
        row.put("KEY", key);
        row.put("VALUE", value);
        row.put("REQTYPE", "");
        return row;
    }

    private Map<String, Object> savePartner(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(LoginApi.UNKNOWN_ID, request.store.message("unknownId"));
        }
        request.store.partnerPreferences(member.matriId).putAll(details(request.param("DETAILS")));
        return BackendServer.ok(request.store.message("preferencesSaved"));
    }
}
