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
        /** When the member was last seen: added (registered), then each log-in. */
        public String lastSeen = "";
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
        member.lastSeen = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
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
        member.lastSeen = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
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
        /** "2" an interest, "1" a personal message (the mailbox's types). */
        public String type = "2";
        public String status = "0";
        public String date;
        public String message = "";
        /** each side may delete it from its own mailbox list */
        public boolean deletedByFrom;
        public boolean deletedByTo;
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

    // --- edit profile and horoscope ----------------------------------------------------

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

    /** The labels of several keys joined by "~" (a list of several choices), as "label, label". */
    public synchronized String labels(int type, String keys) {
        List<String> labels = new ArrayList<>();
        for (String key : keys.split("~")) {
            labels.add(label(type, key));
        }
        return keys.isEmpty() ? "" : String.join(", ", labels);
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

    // --- registration: what a new member tells in each step, and their partner preferences ------

    private final Map<String, Map<String, String>> registrationDetails = new HashMap<>();
    private final Map<String, Map<String, String>> partnerPreferences = new HashMap<>();

    {
        messages.put("emailTaken", "An account with this e-mail ID already exists. Please log in.");
        messages.put("detailsMissing", "Please fill in the details: ");
        messages.put("registered", "Your profile has been created.");
        messages.put("preferencesSaved", "Your partner preferences have been saved. Please log in.");
    }

    /** The fields a member gave while registering (the form's names, e.g. "Marital_Status"), by member id. */
    public synchronized Map<String, String> registrationDetails(String matriId) {
        return registrationDetails.computeIfAbsent(matriId.toUpperCase(), id -> new LinkedHashMap<>());
    }

    /** The member's partner preferences (field name to the picked keys), by member id. */
    public synchronized Map<String, String> partnerPreferences(String matriId) {
        return partnerPreferences.computeIfAbsent(matriId.toUpperCase(), id -> new LinkedHashMap<>());
    }

    /** The label of an option of a list, "" when the list has no such key. */
    public synchronized String optionLabel(int type, String key) {
        for (Option option : lists.getOrDefault(type, new ArrayList<>())) {
            if (option.key.equals(key)) {
                return option.label;
            }
        }
        return "";
    }

    /** A list's options under the titles of the groups they belong to (their parent), as group to key to label. */
    public synchronized Map<String, Map<String, String>> groupedOptions(int type) {
        Map<String, Map<String, String>> groups = new LinkedHashMap<>();
        for (Option option : lists.getOrDefault(type, new ArrayList<>())) {
            groups.computeIfAbsent(String.valueOf(option.parent), group -> new LinkedHashMap<>()).put(option.key, option.label);
        }
        return groups;
    }

    // --- mailbox and chat: interests are the view-profile block's Interest ------------

    /** A chat line from one member to another; read once the receiver has loaded the chat. */
    public static final class ChatLine {
        public String from;
        public String to;
        public String text;
        public String date;
        public boolean read;
    }

    private final List<ChatLine> chatLines = new ArrayList<>();

    public synchronized Interest addInterest(String from, String to, String type, String message) {
        Interest interest = addInterest(from, to, message);
        interest.type = type;
        return interest;
    }

    /** All interests and messages, newest first. */
    public synchronized List<Interest> interests() {
        List<Interest> newestFirst = new ArrayList<>(interests);
        java.util.Collections.reverse(newestFirst);
        return newestFirst;
    }

    public synchronized ChatLine addChatLine(String from, String to, String text) {
        ChatLine line = new ChatLine();
        line.from = from;
        line.to = to;
        line.text = text;
        line.date = now();
        chatLines.add(line);
        return line;
    }

    /** The chat between two members, oldest first. */
    public synchronized List<ChatLine> chat(String one, String other) {
        List<ChatLine> lines = new ArrayList<>();
        for (ChatLine line : chatLines) {
            if ((line.from.equalsIgnoreCase(one) && line.to.equalsIgnoreCase(other))
                    || (line.from.equalsIgnoreCase(other) && line.to.equalsIgnoreCase(one))) {
                lines.add(line);
            }
        }
        return lines;
    }

    // --- home: the profile details the dashboard asks for, ratings and feedback -------------------

    /** The number members call for help (the menu and the membership card show it). */
    public final String hotline = "+91 80 4000 4000";
    private final Map<String, String> ratings = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();

    public synchronized List<Member> members() {
        return new ArrayList<>(members);
    }

    /** A detail of the member's profile that the dashboard prompts for (Education_Detail ...), kept with its details, else as given while registering. */
    public synchronized String detail(Member member, String name) {
        return details(member).getOrDefault(name, registrationDetails(member.matriId).getOrDefault(name, ""));
    }

    public synchronized void setDetail(Member member, String name, String value) {
        details(member).put(name, value);
    }

    /** The member's answer to the rate-us prompt ("rated~shown"), null before any. */
    public synchronized String rating(Member member) {
        return ratings.get(member.matriId);
    }

    public synchronized void setRating(Member member, String rated, String shown) {
        ratings.put(member.matriId, rated + "~" + shown);
    }

    public synchronized void addFeedback(Member member, String text) {
        feedback.add(new String[]{member.matriId, text});
    }

    /** The feedback texts the member sent. */
    public synchronized List<String> feedback(Member member) {
        List<String> texts = new ArrayList<>();
        for (String[] entry : feedback) {
            if (entry[0].equals(member.matriId)) {
                texts.add(entry[1]);
            }
        }
        return texts;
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

    // --- photos: the image files of members' photos, set as profile picture, delete, reorder ----

    private final Map<String, byte[]> photoFiles = new HashMap<>();
    private int nextPhoto = 1;

    /** Keeps an uploaded image as the member's last photo; its file name. */
    public synchronized String savePhoto(String matriId, byte[] image, String extension) {
        String name = matriId.toUpperCase() + "_" + nextPhoto++ + "." + extension;
        photoFiles.put(matriId.toUpperCase() + "/" + name, image);
        addPhoto(matriId, name);
        return name;
    }

    /** The bytes of a member's photo file, null when there is none. */
    public synchronized byte[] photoFile(String matriId, String name) {
        return photos(matriId).contains(name) ? photoFiles.get(matriId.toUpperCase() + "/" + name) : null;
    }

    /** Moves the photo at the index to the front (the profile picture), or removes it; false for no such photo. */
    public synchronized boolean changePhoto(String matriId, int index, boolean delete) {
        List<String> own = photos.get(matriId.toUpperCase());
        if (own == null || index < 0 || index >= own.size()) {
            return false;
        }
        String name = own.remove(index);
        if (delete) {
            photoFiles.remove(matriId.toUpperCase() + "/" + name);
        } else {
            own.add(0, name);
        }
        return true;
    }

    /** Puts the member's photos in the given order; false unless it names each photo once. */
    public synchronized boolean orderPhotos(String matriId, List<String> order) {
        List<String> own = photos.get(matriId.toUpperCase());
        if (own == null || order.size() != own.size() || !new java.util.HashSet<>(order).containsAll(own)) {
            return false;
        }
        own.clear();
        own.addAll(order);
        return true;
    }

    // --- trust badge --------------------------------------------------------------------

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

    // --- branch locator, explore and wedding services ---------------------------------

    /** A branch office and where it stands. */
    public static final class Branch {
        public final String name;
        public final String address;
        public final String phone;
        public final double latitude;
        public final double longitude;

        public Branch(String name, String address, String phone, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.phone = phone;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final List<Branch> branches = new ArrayList<>();
    /** The dashboard's wedding service cards (NAME, URL, IMAGE672X240) and explore cards (TITLE, ICON, URL, WEBVIEW). */
    private final List<Map<String, String>> weddingServices = new ArrayList<>();
    private final List<Map<String, String>> exploreServices = new ArrayList<>();

    {
        messages.put("noLocation", "Your location could not be read. Please try again.");
        addBranch(new Branch("Chennai - Anna Salai", "12 Anna Salai, Chennai 600002", "+91 44 4000 1000", 13.0604, 80.2496));
        addBranch(new Branch("Bangalore - MG Road", "48 MG Road, Bangalore 560001", "+91 80 4000 2000", 12.9756, 77.6066));
        addBranch(new Branch("Kochi - Marine Drive", "5 Marine Drive, Kochi 682031", "+91 484 400 3000", 9.9816, 76.2759));
        addBranch(new Branch("Madurai - Town Hall Road", "21 Town Hall Road, Madurai 625001", "+91 452 400 4000", 9.9195, 78.1193));
        addBranch(new Branch("Mysore - Sayyaji Rao Road", "7 Sayyaji Rao Road, Mysore 570001", "+91 821 400 5000", 12.3086, 76.6531));
        weddingServices.add(Map.of("NAME", "Wedding photography", "URL", "wedding/photography", "IMAGE672X240", "img/photography.png"));
        weddingServices.add(Map.of("NAME", "Wedding venues", "URL", "wedding/venues", "IMAGE672X240", "img/venues.png"));
        weddingServices.add(Map.of("NAME", "Wedding shopping", "URL", "wedding/shopping", "IMAGE672X240", "img/shopping.png"));
        exploreServices.add(Map.of("TITLE", "Assisted\nmatchmaking", "ICON", "img/assisted.png", "URL", "assisted", "WEBVIEW", "1"));
        exploreServices.add(Map.of("TITLE", "Branches\nnear you", "ICON", "img/branches.png", "URL", "branches", "WEBVIEW", "3"));
        exploreServices.add(Map.of("TITLE", "Wedding\nblog", "ICON", "img/blog.png", "URL", "blog", "WEBVIEW", "0"));
    }

    public synchronized void addBranch(Branch branch) {
        branches.add(branch);
    }

    public synchronized List<Branch> branches() {
        return new ArrayList<>(branches);
    }

    /** The site's address (the server's own); the cards' pages and images are paths under it. */
    public volatile String site = "";

    public synchronized List<Map<String, String>> weddingServices() {
        return onSite(weddingServices);
    }

    public synchronized List<Map<String, String>> exploreServices() {
        return onSite(exploreServices);
    }

    private List<Map<String, String>> onSite(List<Map<String, String>> cards) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> card : cards) {
            Map<String, String> copy = new LinkedHashMap<>(card);
            copy.replaceAll((key, value) -> key.equals("URL") || key.startsWith("I") ? site + value : value);
            out.add(copy);
        }
        return out;
    }

    // --- home tabs: whose profiles each member opened -------------------------------------------
    private final Map<String, List<String>> profilesViewed = new HashMap<>();

    public synchronized void addView(String viewer, String matriId) {
        List<String> seen = profilesViewed.computeIfAbsent(viewer.toUpperCase(), id -> new ArrayList<>());
        if (!seen.contains(matriId.toUpperCase())) {
            seen.add(matriId.toUpperCase());
        }
    }

    /** The ids of the profiles the member opened, first opened first. */
    public synchronized List<String> viewed(String matriId) {
        return new ArrayList<>(profilesViewed.getOrDefault(matriId.toUpperCase(), List.of()));
    }

    // --- shortlists: the profiles each member keeps -----------------------------------------------
    private final Map<String, java.util.Set<String>> shortlists = new HashMap<>();

    /** Puts matriId on the member's shortlist, or takes it off. */
    public synchronized void shortlist(String member, String matriId, boolean keep) {
        java.util.Set<String> kept = shortlists.computeIfAbsent(member.toUpperCase(), id -> new java.util.HashSet<>());
        if (keep) {
            kept.add(matriId.toUpperCase());
        } else {
            kept.remove(matriId.toUpperCase());
        }
    }

    public synchronized boolean shortlisted(String member, String matriId) {
        return shortlists.getOrDefault(member.toUpperCase(), java.util.Set.of()).contains(matriId.toUpperCase());
    }
}
