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

    // --- payment: the package catalogue, orders, doorstep and call-back requests ---------------

    /** A plan of the catalogue: one package for some months, its rate and its offer rate (0: none). */
    public static final class Plan {
        public String productId;
        public int pack;
        public int months;
        public int rate;
        public int offerRate;
        public boolean recommended;
        public int phoneNumbers;
        public int messages;

        public int price() {
            return offerRate > 0 ? offerRate : rate;
        }
    }

    /** A payment order: the member, the plan and how it ended ("unpaid", "paid", "cancelled ..."). */
    public static final class Order {
        public String orderId;
        public String matriId;
        public Plan plan;
        public String status = "unpaid";
        public java.time.LocalDate paidOn;
    }

    /** A bank account or branch that takes payments: its bank, account, IFSC, address and state. */
    public static final class PayPoint {
        public String bank;
        public String accountNumber;
        public String accountName;
        public String ifsc;
        public String address;
        public String state;
    }

    /** An add-on sold with a plan: its name, rate, kind (1 profile highlighter, 2 continue package) and description. */
    public static final class AddOn {
        public String name;
        public int rate;
        public String refId;
        public String description;
    }

    private final Map<String, AddOn> addOns = new LinkedHashMap<>();
    private final Map<Integer, String> packs = new LinkedHashMap<>();
    private final List<Plan> plans = new ArrayList<>();
    private final Map<String, String> banks = new LinkedHashMap<>();
    private final List<PayPoint> payPoints = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String[]> doorstepRequests = new ArrayList<>();
    private final List<String> callBackRequests = new ArrayList<>();
    private boolean gatewayPays;
    private int nextOrder = 7000001;
    public String paymentHelpNumber = "";

    public synchronized void addPack(int pack, String name) {
        packs.put(pack, name);
    }

    public synchronized Map<Integer, String> packs() {
        return new LinkedHashMap<>(packs);
    }

    public synchronized void addPlan(Plan plan) {
        plans.add(plan);
    }

    public synchronized List<Plan> plans(int pack) {
        List<Plan> found = new ArrayList<>();
        for (Plan plan : plans) {
            if (plan.pack == pack) {
                found.add(plan);
            }
        }
        return found;
    }

    public synchronized Plan plan(String productId) {
        for (Plan plan : plans) {
            if (plan.productId.equals(productId)) {
                return plan;
            }
        }
        return null;
    }

    public synchronized void addAddOn(String id, AddOn addOn) {
        addOns.put(id, addOn);
    }

    public synchronized Map<String, AddOn> addOns() {
        return new LinkedHashMap<>(addOns);
    }

    public synchronized void addBank(String code, String name) {
        banks.put(code, name);
    }

    public synchronized Map<String, String> banks() {
        return new LinkedHashMap<>(banks);
    }

    public synchronized void addPayPoint(PayPoint point) {
        payPoints.add(point);
    }

    public synchronized List<PayPoint> payPoints() {
        return new ArrayList<>(payPoints);
    }

    public synchronized Order openOrder(Member member, Plan plan) {
        Order order = new Order();
        order.orderId = "ORD" + nextOrder++;
        order.matriId = member.matriId;
        order.plan = plan;
        orders.put(order.orderId, order);
        return order;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    /** The member's latest paid order, null when none. */
    public synchronized Order paidOrder(String matriId) {
        Order paid = null;
        for (Order order : orders.values()) {
            if (order.matriId.equalsIgnoreCase(matriId) && "paid".equals(order.status)) {
                paid = order;
            }
        }
        return paid;
    }

    /**
     * The payment gateway's answer for the order: no payment goes through (the gateway is a
     * billing service this stand-in does not reach) unless a test has let payments through.
     */
    public synchronized boolean charge(Order order) {
        if (gatewayPays) {
            order.status = "paid";
            order.paidOn = java.time.LocalDate.now();
            member(order.matriId).paid = true;
        }
        return gatewayPays;
    }

    /** For tests only: the gateway takes the payments made from now on. */
    public synchronized void letPaymentsThrough() {
        gatewayPays = true;
    }

    public synchronized void addDoorstepRequest(String matriId, String productId, String addOnIds, String contactMode) {
        doorstepRequests.add(new String[]{matriId, productId, addOnIds, contactMode});
    }

    /** The doorstep collections asked for: member id, product id, add-on ids, how to contact. */
    public synchronized List<String[]> doorstepRequests() {
        return new ArrayList<>(doorstepRequests);
    }

    public synchronized void addCallBackRequest(String matriId) {
        callBackRequests.add(matriId);
    }

    public synchronized List<String> callBackRequests() {
        return new ArrayList<>(callBackRequests);
    }
}
