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
        // --- search: keys of the HEIGHT, MARITALSTATUS, EDUCATION and OCCUPATION lists ---
        public String height = "";
        public String maritalStatus = "";
        public String education = "";
        public String occupation = "";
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

    // --- search ----------------------------------------------------------------------------------

    /** Every member, in the order they joined. */
    public synchronized List<Member> members() {
        return new ArrayList<>(members);
    }
}
