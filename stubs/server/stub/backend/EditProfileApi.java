/*
 * Backend stand-in, editing one's own profile: the member's editable profile (2052) and the saves
 * of its sections, all posted to api/2068 (basic details 2081, about me 2069, about family 20006,
 * partner description 20007, and 20003-20016 for the other sections, each with its details as
 * JSON). The signed-in member is the request's MATRIID. A save changes the Store's member (name,
 * religion, caste, mother tongue, residence, height, marital status, education, occupation: what
 * the search and its cards read) and its profile details, so every later answer about
 * the member shows it; the partner preference saves (20011-20014, 20016) are kept as its partner
 * preferences, which the editable profile (PARTNERINFO) and the profile (300) show. Horoscopes:
 * the lists the horoscope form picks from (2038), the chart styles (2037), generating the member's
 * horoscope from its birth details (2035) and a member's horoscope, asked for by another member
 * (301: given when there is one, else the request is recorded).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;

public final class EditProfileApi implements BackendServer.Api {
    static final String NOT_SIGNED_IN = "640";
    static final String NO_HOROSCOPE = "641";
    static final String BAD_DETAILS = "642";

    /** The editable profile's fields: reply name, the name a save sends it under, its option list (0: none); keys joined by ~ are several. */
    private static final Object[][] FIELDS = {
            {"PROFILECREATEDBY", "Profile_Created_By", 1}, {"HEIGHT", "Height", 9}, {"PHYSICALSTATUS", "Physical_Status", 28},
            {"MARITALSTATUS", "Marital_Status", 12}, {"NOOFCHILDREN", "No_Of_Children", 0},
            {"CHILDRENLIVINGSTATUS", "Children_Living_Status", 38}, {"BODYTYPE", "Body_Type", 2071}, {"COMPLEXION", "Complexion", 2072},
            {"MOTHERTONGUE", "Mother_TongueId", 13}, {"RELIGION", "Religion", 14}, {"CASTE", "CasteId", 30},
            {"SUBCASTE", "SubcasteId", 32}, {"COUNTRY", "Country", 2}, {"STATE", "Residing_State", 16},
            {"CITY", "ResidingCityId", 27}, {"RESIDENTSTATUS", "Resident_Status", 10}, {"CITIZENSHIP", "Citizenship", 2},
            {"FAMILYVALUE", "Family_Value", 7}, {"FAMILYTYPE", "Family_Type", 25}, {"FAMILYSTATUS", "Family_Status", 8},
            {"BROTHERS", "Brothers", 2085}, {"BROTHERSMARRIED", "Brothers_Married", 2086}, {"SISTERS", "Sisters", 2085},
            {"SISTERSMARRIED", "Sisters_Married", 2086}, {"EATINGHABITS", "Eating_Habits", 2073}, {"DRINKINGHABITS", "Drink", 2074},
            {"SMOKINGHABITS", "Smoke", 2075}, {"STAR", "Star", RegistrationApi.STAR}, {"RAASI", "Raasi", RegistrationApi.RAASI},
            {"GOTHRAMID", "GothramId", RegistrationApi.GOTHRAM}, {"DOSHAM", "Chevvai_Dosham", 2097},
            {"SUTHAJATAKAM", "Suthajatakam", 2097}, {"RELIGIOUSVALUES", "Religious_Values", 29},
            {"ETHNICITY", "Ethnicity", 0}, {"EDUCATION", "Education_Subcategory", 40}, {"EMPLOYEDIN", "Employed_In", 5},
            {"OCCUPATION", "Occupation", 41}, {"CURRENCY", "Income_Currency", 33}, {"ANNUALINCOME", "Annual_Income", 0},
            {"HOBBIES", "Hobbies_Selected", 2109}, {"MUSIC", "Music_Selected", 2111}, {"SPORTS", "Sports_Selected", 2112},
            {"FOOD", "Food_Selected", 2113}};
    /** The partner preferences (sections 2063-2067): reply name, the name a save sends it under, its option list. */
    private static final Object[][] PARTNER = {
            {"LOOKINGSTATUS", "Looking_Status", 12}, {"AGEFROM", "Age_From", RegistrationApi.AGE}, {"AGETO", "Age_To", RegistrationApi.AGE},
            {"HEIGHTFROM", "Height_From", 9}, {"HEIGHTTO", "Height_To", 9}, {"HAVECHILDREN", "Have_Children", 2100},
            {"PHYSICALSTATUS", "Physical_Status", 2115}, {"MOTHERTONGUE", "Mother_Tongue", 13}, {"RELIGION", "Religion", 14},
            {"DENOMINATION", "Denomination", 18}, {"CASTE", "CasteId", 30}, {"SUBCASTE", "SubcasteId", 32},
            {"GOTHRAM", "GothramId", RegistrationApi.GOTHRAM}, {"DOSHAM", "Chevvai_Dosham", 2097}, {"STAR", "Star", RegistrationApi.STAR},
            {"EDUCATION", "Education", 40}, {"OCCUPATION", "Occupation", 41}, {"EMPLOYEDIN", "Employed_In", 5},
            {"INCOMEFROM", "StIncome", 2124}, {"INCOMETO", "EndIncome", 2124}, {"COUNTRY", "Country", 2},
            {"INDIASTATE", "Resident_India_State", 16}, {"USASTATE", "Resident_USA_State", 16}, {"CITY", "Resident_District", 27},
            {"CITIZENSHIP", "Citizenship", 2}, {"EATINGHABITS", "Eating_Habits", 2073}, {"DRINKINGHABITS", "Drinking_Habits", 2074},
            {"SMOKINGHABITS", "Smoking_Habits", 2075}};
    /** Text fields: reply name and the name a save sends it under. */
    private static final String[][] TEXTS = {{"NAME", "Name"}, {"ABOUTME", "About_Me"}, {"ABOUTFAMILY", "About_Family"},
            {"PARTNERDESCRIPTION", "Partner_Description"}, {"PLACEOFBIRTH", "Place_Of_Birth"}, {"FATHEROCCUPATION", "Father_Occupation"},
            {"MOTHEROCCUPATION", "Mother_Occupation"}, {"FAMILYORIGIN", "Family_Origin"}, {"WEIGHT", "Weight"},
            {"GOTHRAMTEXT", "GothramText"}, {"EDUCATIONDETAIL", "Education_Detail"}, {"OCCUPATIONDETAIL", "Occupation_Detail"},
            {"COLLEGE", "InstitutionName"}, {"HOBBIESOTHERS", "Hobbies_Others"}, {"MUSICOTHERS", "Music_Others"},
            {"SPORTSOTHERS", "Sports_Others"}, {"FOODOTHERS", "Food_Others"}};
    /** The one-value saves and the field each keeps. */
    private static final Map<Integer, String> TEXT_SAVES = Map.of(2069, "About_Me", 20006, "About_Family", 20007, "Partner_Description");
    /** Fields a paid member may change once: the name it is sent under and its edit status in the reply. */
    private static final String[][] CRITICAL = {{"DOBYear", "AGE"}, {"Marital_Status", "MARITALSTATUS"},
            {"Mother_TongueId", "MOTHERTONGUE"}, {"Religion", "RELIGION"}, {"CasteId", "CASTE"}, {"SubcasteId", "SUBCASTE"},
            {"Denomination", "DENOMINATION"}};
    /** Sent with a save but not profile details. */
    private static final List<String> NOT_DETAILS = List.of("Publish", "Paid_Status", "ageedit_status", "maritaledit_status",
            "mothertngedit_status", "religionedit_status", "casteedit_status", "subcasteedit_status", "denominationedit_status");
    private static final String[] ZODIAC = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo",
            "Virgo", "Libra", "Scorpio", "Sagittarius"};
    private static final String[] CHART_STYLES = {"South Indian", "North Indian", "East Indian", "Kerala"};

    private final Gson gson = new Gson();

    @Override
    public void register(BackendServer server) {
        server.on(2052, this::editableProfile);
        server.on(2081, this::save);
        for (int code = 20003; code <= 20016; code++) {
            server.on(code, this::save);
        }
        for (int code : TEXT_SAVES.keySet()) {
            server.on(code, this::save);
        }
        server.on(2037, this::chartStyles);
        for (int code = 2039; code <= 2041; code++) {
            server.on(code, this::birthPlaces);
        }
        server.on(2035, this::generateHoroscope);
        server.on(301, this::horoscope);
    }

    private Map<String, Object> editableProfile(Request request) {
        Member member = request.store.member(request.param("MATRIID"));
        if (member == null) {
            return BackendServer.reply(NOT_SIGNED_IN, request.store.message("unknownId"));
        }
        Map<String, String> details = details(request.store, member);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String[] text : TEXTS) {
            info.put(text[0], details.getOrDefault(text[1], ""));
        }
        info.put("GENDER", member.gender);
        info.put("DOB", details.containsKey("DOBYear")
                ? details.get("DOBYear") + "-" + details.get("DOBMonth") + "-" + details.get("DOBDay") : "");
        for (Object[] field : FIELDS) {
            String key = details.getOrDefault((String) field[1], "");
            info.put((String) field[0], Map.of("KEY", key, "VALUE", request.store.labels((int) field[2], key)));
        }
        Map<String, Object> partner = new LinkedHashMap<>();
        for (Object[] field : PARTNER) {
            // a state or city left blank is kept as 0 (any), as the form saves it
            String key = request.store.partnerPreferences(member.matriId).getOrDefault((String) field[1],
                    ((String) field[1]).startsWith("Resident_") ? "0" : "");
            partner.put((String) field[0], Map.of("KEY", key, "VALUE", preferred(request.store, (int) field[2], key)));
        }
        info.put("PARTNERINFO", partner);
        Map<String, String> critical = new LinkedHashMap<>();
        for (String[] field : CRITICAL) {
            critical.put(field[1], details.getOrDefault("edited:" + field[0], "0"));
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("PAID_STATUS", member.paid ? "1" : "0");
        reply.put("MEMBERINFO", info);
        reply.put("ADDITIONALINFO", Map.of("CRITICAL_PI", critical));
        return reply;
    }

    private Map<String, Object> save(Request request) {
        Member member = request.store.member(request.param("MATRIID"));
        if (member == null) {
            return BackendServer.reply(NOT_SIGNED_IN, request.store.message("unknownId"));
        }
        int code = Integer.parseInt(request.param("REQCODE"));
        Map<String, String> changes = new LinkedHashMap<>();
        if (TEXT_SAVES.containsKey(code)) {
            changes.put(TEXT_SAVES.get(code), request.param("VALUE"));
        } else {
            try {
                changes.putAll(json(request.param("DETAILS")));
                changes.putAll(json(request.param("EXTRA")));
            } catch (RuntimeException e) {
                return BackendServer.reply(BAD_DETAILS, "The details sent could not be read.");
            }
        }
        boolean partner = code >= 20011 && code <= 20016 && code != 20015; // 20015: the member's own religion
        if (partner) {
            request.store.partnerPreferences(member.matriId).putAll(changes);
        } else {
            apply(request.store, member, changes);
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("SHOWPOPUP", Map.of("TOASTCONTENT", ""));
        reply.put("MEMBERINFO", Map.of("TRUSTBADGES", "0"));
        if (partner) {
            reply.put("MEMBERPARTNERINFO", Map.of("RESPONSECODE", "200", "ERRORDESC", ""));
        }
        return reply;
    }

    /** The chart styles a horoscope can be drawn in (HoroscopeGenerationModel: VALUE.CHART.LISTING). */
    private Map<String, Object> chartStyles(Request request) {
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("VALUE", Map.of("CHART", Map.of("LISTING", List.of(CHART_STYLES))));
        return reply;
    }

    /** Countries (2039), a country's states (2040) or a state's cities (2041) to be born in, key to label. */
    private Map<String, Object> birthPlaces(Request request) {
        int code = Integer.parseInt(request.param("REQCODE"));
        int type = code == 2039 ? 2 : code == 2040 ? 16 : 27;
        String parent = code == 2039 ? "" : request.param(code == 2040 ? "P4" : "P5");
        Map<String, Object> reply = BackendServer.ok("");
        reply.put(request.store.listName(type), request.store.options(type, parent));
        return reply;
    }

    /** Keeps the member's horoscope from its birth details (P1, JSON) and answers with it, its sun sign worked out. */
    private Map<String, Object> generateHoroscope(Request request) {
        Member member = request.store.member(request.param("MATRIID"));
        if (member == null) {
            return BackendServer.reply(NOT_SIGNED_IN, request.store.message("unknownId"));
        }
        Map<String, String> birth;
        try {
            birth = json(request.param("P1"));
        } catch (RuntimeException e) {
            return BackendServer.reply(BAD_DETAILS, "The details sent could not be read.");
        }
        String[] date = birth.getOrDefault("DateofBirth", "").split("-");
        if (date.length != 3 || birth.getOrDefault("TimeofBirth", "").isEmpty() || birth.getOrDefault("CountrySel", "").isEmpty()) {
            return BackendServer.reply(BAD_DETAILS, "Please give the date, time and place of birth.");
        }
        Map<String, String> horoscope = new LinkedHashMap<>(birth);
        horoscope.put("SIGN", sign(Integer.parseInt(date[1]), Integer.parseInt(date[2])));
        horoscope.put("COUNTRY", request.store.label(2, birth.get("CountrySel")));
        horoscope.put("STATE", request.store.label(16, birth.getOrDefault("StateSel", "")));
        horoscope.put("CITY", request.store.label(27, birth.getOrDefault("CitySel", "")));
        String chart = birth.getOrDefault("chartSel", "");
        horoscope.put("CHART", chart.matches("[0-3]") ? CHART_STYLES[Integer.parseInt(chart)] : CHART_STYLES[0]);
        request.store.setHoroscope(member, horoscope);
        Map<String, Object> reply = BackendServer.ok("Your horoscope has been generated.");
        reply.put("HOROSCOPE", horoscope);
        return reply;
    }

    /** Member ID asks for member OPPID's horoscope: given when OPPID has one, else the request is kept for OPPID. */
    private Map<String, Object> horoscope(Request request) {
        Member asking = request.store.member(request.param("ID"));
        Member owner = request.store.member(request.param("OPPID"));
        if (asking == null || owner == null) {
            return BackendServer.reply(NOT_SIGNED_IN, request.store.message("unknownId"));
        }
        Map<String, String> horoscope = request.store.horoscope(owner);
        if (horoscope != null) {
            Map<String, Object> reply = BackendServer.ok("");
            reply.put("HOROSCOPE", horoscope);
            return reply;
        }
        if (asking == owner) {
            return BackendServer.reply(NO_HOROSCOPE, "You have not generated your horoscope yet.");
        }
        List<String> requests = request.store.horoscopeRequests(owner);
        if (!requests.contains(asking.matriId)) {
            requests.add(asking.matriId);
        }
        return BackendServer.ok("Your request for the horoscope of " + owner.matriId + " has been sent.");
    }

    /** The labels of a partner preference's keys; 0 (first), where its list has no such option, is any. */
    static String preferred(Store store, int type, String keys) {
        String labels = store.labels(type, keys);
        return store.optionLabel(type, "0").isEmpty() ? labels.replaceFirst("^0(?=,|$)", "Any") : labels;
    }

    /** The member's details, with the fields Member itself keeps. */
    private static Map<String, String> details(Store store, Member member) {
        // what the member gave while registering, as later saves changed it
        Map<String, String> details = new LinkedHashMap<>(store.registrationDetails(member.matriId));
        details.putAll(store.details(member));
        details.put("Name", member.name);
        details.put("Religion", member.religion);
        details.put("CasteId", member.caste);
        details.put("Mother_TongueId", member.motherTongue);
        details.put("Country", member.country);
        details.put("Residing_State", member.state);
        details.put("ResidingCityId", member.city);
        details.put("Height", member.height);
        details.put("Marital_Status", member.maritalStatus);
        details.put("Education_Subcategory", member.education);
        details.put("Occupation", member.occupation);
        return details;
    }

    private static void apply(Store store, Member member, Map<String, String> changes) {
        Map<String, String> details = store.details(member);
        for (Map.Entry<String, String> change : changes.entrySet()) {
            String field = change.getKey();
            String value = change.getValue().trim();
            if (NOT_DETAILS.contains(field)) {
                continue;
            }
            // a typed state or city of a country without lists
            field = field.equals("Residing_Area") ? "Residing_State" : field.equals("Residing_City") ? "ResidingCityId" : field;
            if (field.equals("Weight") && changes.containsKey("Weight_Unit")) {
                value = value + " " + changes.get("Weight_Unit");
            }
            for (String[] critical : CRITICAL) {
                if (member.paid && critical[0].equals(field) && !value.equals(details(store, member).get(field))) {
                    details.put("edited:" + field, "1");
                }
            }
            switch (field) {
                case "Name": member.name = value; break;
                case "Religion": member.religion = value; break;
                case "CasteId": member.caste = value; break;
                case "Mother_TongueId": member.motherTongue = value; break;
                case "Country": member.country = value; break;
                case "Residing_State": member.state = value; break;
                case "ResidingCityId": member.city = value; break;
                case "Height": member.height = value; break;
                case "Marital_Status": member.maritalStatus = value; break;
                case "Education_Subcategory": member.education = value; break;
                case "Occupation": member.occupation = value; break;
                default: details.put(field, value);
            }
        }
    }

    private Map<String, String> json(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text.isEmpty()) {
            return values;
        }
        Map<String, Object> parsed = gson.fromJson(text, new TypeToken<Map<String, Object>>() { }.getType());
        for (Map.Entry<String, Object> entry : parsed.entrySet()) {
            Object value = entry.getValue();
            values.put(entry.getKey(), value instanceof Double && (Double) value == Math.floor((Double) value)
                    ? String.valueOf(((Double) value).longValue()) : String.valueOf(value));
        }
        return values;
    }

    /** The sun sign of a birthday (tropical, by the usual cusp days). */
    private static String sign(int month, int day) {
        int[] cusp = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
        return ZODIAC[(day >= cusp[month - 1] ? month : month - 1) % 12];
    }
}
