/*
 * The backend stand-in's data, in memory: members (with their log-in details and profile
 * fields), the option lists the forms pick from, one-time codes sent to mobiles, and the texts of
 * its messages. Areas keep what else they need (interests, messages, photos ...) here too.
 */
package stub.backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** A member: log-in details and the profile fields the forms fill. */
    public static final class Member {
        public String matriId;
        public String name;
        public String email;
        public String mobile;
        public String countryCode = "91";
        public String password;
        public String gender;
        public int age;
        public String communityId = "1";
        public String religion = "";
        public String caste = "";
        public String motherTongue = "";
        public String country = "";
        public String state = "";
        public String city = "";
        public boolean paid;
        public boolean mobileVerified;
        /** Issued at log-in: lets the app sign this account in again without the password. */
        public String token;
    }

    /** An option of a list: its key, its label, and the key of the option it belongs under. */
    public static final class Option {
        public final String key;
        public final String label;
        public final String parent;

        Option(String key, String label, String parent) {
            this.key = key;
            this.label = label;
            this.parent = parent;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Member> members = new ArrayList<>();
    private final Map<Integer, String> listNames = new HashMap<>();
    private final Map<Integer, List<Option>> lists = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> messages = new HashMap<>();
    private int nextId = 1000001;

    public Store() {
        messages.put("unknownId", "No account was found for this ID. Please check it or register.");
        messages.put("wrongPassword", "The password you entered is incorrect. Please try again.");
        messages.put("codeSent", "A one-time code has been sent to your mobile number.");
        messages.put("wrongCode", "The code you entered is not valid. Please check it and try again.");
        messages.put("passwordSet", "Your password has been changed. Please log in with the new password.");
        messages.put("shortPassword", "The password must have at least 6 characters.");
        messages.put("mobileVerified", "Your mobile number has been verified.");
    }

    public synchronized String message(String key) {
        return messages.get(key);
    }

    // --- members ---------------------------------------------------------------------------------

    /** Keeps the member under a new member id (BR + number), which it returns. */
    public synchronized String addMember(Member member) {
        member.matriId = "BR" + nextId++;
        members.add(member);
        return member.matriId;
    }

    public synchronized Member member(String matriId) {
        for (Member member : members) {
            if (member.matriId.equalsIgnoreCase(matriId)) {
                return member;
            }
        }
        return null;
    }

    /** The accounts a log-in id names: a member id, or an e-mail or mobile several may share. */
    public synchronized List<Member> accounts(String loginId) {
        List<Member> found = new ArrayList<>();
        String id = loginId.trim();
        for (Member member : members) {
            if (member.matriId.equalsIgnoreCase(id) || id.equalsIgnoreCase(member.email)
                    || id.equals(member.mobile) || id.equals("+" + member.countryCode + member.mobile)) {
                found.add(member);
            }
        }
        return found;
    }

    public synchronized String issueToken(Member member) {
        member.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        return member.token;
    }

    public synchronized void setPassword(Member member, String password) {
        member.password = password;
        member.token = null;
    }

    public synchronized void setMobileVerified(Member member) {
        member.mobileVerified = true;
    }

    // --- one-time codes --------------------------------------------------------------------------

    /** A new 4-digit code for the mobile (no SMS here: it is printed, and lastCode gives it). */
    public synchronized String sendCode(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobile, code);
        System.out.println("[backend] one-time code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** True once for the code last sent to the mobile. */
    public synchronized boolean useCode(String mobile, String code) {
        if (code != null && !code.isEmpty() && code.equals(codes.get(mobile))) {
            codes.remove(mobile);
            return true;
        }
        return false;
    }

    // --- option lists ----------------------------------------------------------------------------

    /** Names the option list of a type (e.g. 2, "COUNTRY"). */
    public synchronized void defineList(int type, String name) {
        listNames.put(type, name);
        lists.computeIfAbsent(type, t -> new ArrayList<>());
    }

    public synchronized void addOption(int type, String key, String label, String parent) {
        lists.computeIfAbsent(type, t -> new ArrayList<>()).add(new Option(key, label, parent));
    }

    public synchronized String listName(int type) {
        return listNames.get(type);
    }

    /** The list's options under the parent key ("" or "0": all), as key to label. */
    public synchronized Map<String, String> options(int type, String parent) {
        Map<String, String> options = new LinkedHashMap<>();
        for (Option option : lists.getOrDefault(type, new ArrayList<>())) {
            if (parent.isEmpty() || parent.equals("0") || option.parent == null || parent.equals(option.parent)) {
                options.put(option.key, option.label);
            }
        }
        return options;
    }

    // --- viewing profiles: interests, abuse reports, photos, phone numbers viewed -----------------

    /**
     * An interest one member sent another: its id (the MSGID the app sends back), from and to
     * (member ids), status ("0" pending, "1" accepted, "3" declined), date ("yyyy-MM-dd HH:mm:ss")
     * and message (the interest's message id, may be empty). The mailbox lists these.
     */
    public static final class Interest {
        public String id;
        public String from;
        public String to;
        public String status = "0";
        public String date;
        public String message = "";
    }

    /** A member's report of another: who reported whom, the reason's key, the comment and date. */
    public static final class Report {
        public String from;
        public String about;
        public String reason;
        public String comment;
        public String date;
    }

    private final List<Interest> interests = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, List<String>> photos = new HashMap<>();
    private final Map<String, List<String>> phonesViewed = new HashMap<>();

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    public synchronized List<Member> allMembers() {
        return new ArrayList<>(members);
    }

    public synchronized Interest addInterest(String from, String to, String message) {
        Interest interest = new Interest();
        interest.id = String.valueOf(interests.size() + 1);
        interest.from = from;
        interest.to = to;
        interest.date = now();
        interest.message = message;
        interests.add(interest);
        return interest;
    }

    /** The interests between two members, either way, oldest first. */
    public synchronized List<Interest> interests(String one, String other) {
        List<Interest> found = new ArrayList<>();
        for (Interest interest : interests) {
            if ((interest.from.equalsIgnoreCase(one) && interest.to.equalsIgnoreCase(other))
                    || (interest.from.equalsIgnoreCase(other) && interest.to.equalsIgnoreCase(one))) {
                found.add(interest);
            }
        }
        return found;
    }

    /** Every interest sent or received by the member, oldest first. */
    public synchronized List<Interest> interestsOf(String matriId) {
        List<Interest> found = new ArrayList<>();
        for (Interest interest : interests) {
            if (interest.from.equalsIgnoreCase(matriId) || interest.to.equalsIgnoreCase(matriId)) {
                found.add(interest);
            }
        }
        return found;
    }

    public synchronized void addReport(Report report) {
        reports.add(report);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    /** A member's photo file names, the profile picture first (served under photos/<member id>/). */
    public synchronized List<String> photos(String matriId) {
        return new ArrayList<>(photos.getOrDefault(matriId.toUpperCase(), new ArrayList<>()));
    }

    public synchronized void addPhoto(String matriId, String fileName) {
        photos.computeIfAbsent(matriId.toUpperCase(), id -> new ArrayList<>()).add(fileName);
    }

    /**
     * Records that the viewer saw the member's number: the count of numbers the viewer has seen,
     * or -1 when the viewer has already seen the allowance's worth of other numbers.
     */
    public synchronized int viewPhone(String viewer, String matriId, int allowance) {
        List<String> seen = phonesViewed.computeIfAbsent(viewer.toUpperCase(), id -> new ArrayList<>());
        if (!seen.contains(matriId.toUpperCase())) {
            if (seen.size() >= allowance) {
                return -1;
            }
            seen.add(matriId.toUpperCase());
        }
        return seen.size();
    }

    // --- edit profile and horoscope (issue 8) ----------------------------------------------------

    /** Each member's profile details beyond Member's own fields, by the names the app sends them under. */
    private final Map<String, Map<String, String>> details = new HashMap<>();
    /** Each member's horoscope (birth date, time and place, chart style, language), once generated. */
    private final Map<String, Map<String, String>> horoscopes = new HashMap<>();
    /** Horoscope requests: the member asked, and who asked. */
    private final Map<String, List<String>> horoscopeRequests = new HashMap<>();

    /** The member's profile details (a live map: the caller may change them). */
    public synchronized Map<String, String> details(Member member) {
        return details.computeIfAbsent(member.matriId, id -> new LinkedHashMap<>());
    }

    /** The label of a list's option by key; the key itself when the list doesn't hold it. */
    public synchronized String label(int type, String key) {
        for (Option option : lists.getOrDefault(type, new ArrayList<>())) {
            if (option.key.equals(key)) {
                return option.label;
            }
        }
        return key;
    }

    public synchronized Map<String, String> horoscope(Member member) {
        return horoscopes.get(member.matriId);
    }

    public synchronized void setHoroscope(Member member, Map<String, String> horoscope) {
        horoscopes.put(member.matriId, horoscope);
    }

    public synchronized List<String> horoscopeRequests(Member member) {
        return horoscopeRequests.computeIfAbsent(member.matriId, id -> new ArrayList<>());
    }

    // --- trust badge (issue 12) --------------------------------------------------------------------

    /**
     * A picture a member sent for a trust badge: the badge's type ("Profile", "Identity" ...), the
     * document it shows, its category and side, where the selfie was taken, the JPEG and the date.
     */
    public static final class TrustDocument {
        public String badgeType;
        public String document;
        public String category;
        public String side;
        public String latitude;
        public String longitude;
        public byte[] picture;
        public String date;
    }

    private final Map<String, List<TrustDocument>> trustDocuments = new HashMap<>();

    public synchronized void addTrustDocument(Member member, TrustDocument document) {
        trustDocuments.computeIfAbsent(member.matriId, id -> new ArrayList<>()).add(document);
    }

    /** The member's trust pictures, oldest first. */
    public synchronized List<TrustDocument> trustDocuments(Member member) {
        return new ArrayList<>(trustDocuments.getOrDefault(member.matriId, new ArrayList<>()));
    }
}
