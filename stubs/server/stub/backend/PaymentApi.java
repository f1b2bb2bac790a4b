/*
 * Backend stand-in, packages and payment: the packages and their plans from the Store's catalogue
 * (2016), an order for a plan with its payment options, banks and transfer details (2018), the
 * card and net-banking payments (2020, 2022: the gateway answers unpaid, see Store.charge),
 * whether a card can pay renewals (20087), doorstep collection (2021), a call back (20022) and a
 * cancelled payment (2023), and the member's membership (2024).
 */
package stub.backend;

import java.text.DecimalFormat;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.AddOn;
import stub.backend.Store.Member;
import stub.backend.Store.Order;
import stub.backend.Store.PayPoint;
import stub.backend.Store.Plan;

public final class PaymentApi implements BackendServer.Api {
    static final String UNKNOWN_MEMBER = "640";
    static final String UNKNOWN_PACKAGE = "641";
    static final String UNKNOWN_ORDER = "642";
    static final String NO_MEMBERSHIP = "643";
    static final String CURRENCY = "Rs.";

    @Override
    public void register(BackendServer server) {
        catalogue(server.store());
        server.on(2016, this::packages);
        server.on(2018, this::order);
        server.on(2020, this::pay);
        server.on(2022, this::pay);
        server.on(20087, this::recurringCard);
        server.on(2021, this::doorstep);
        server.on(20022, this::callBack);
        server.on(2023, this::cancel);
        server.on(2024, this::membership);
    }

    /** The packages the stand-in sells, banks it takes net banking from, and where to pay in. */
    static void catalogue(Store store) {
        store.paymentHelpNumber = "1800-425-1000";
        store.addPack(1, "Gold");
        store.addPack(2, "Diamond");
        store.addPack(3, "Platinum");
        plan(store, "101", 1, 3, 3000, 2400, false, 40, 60);
        plan(store, "102", 1, 6, 5000, 0, true, 80, 120);
        plan(store, "201", 2, 3, 4500, 3600, false, 80, 100);
        plan(store, "202", 2, 6, 7500, 0, true, 160, 200);
        plan(store, "301", 3, 3, 6000, 4800, false, 150, 200);
        plan(store, "302", 3, 6, 10000, 0, true, 300, 400);
        addOn(store, "1", "Profile Highlighter", 499, "1", "Your profile is shown first in matching members' search results for 30 days.");
        addOn(store, "2", "Continue Package", 999, "2", "Your membership continues with the same benefits when it ends.");
        store.addBank("SBI", "State Bank of India");
        store.addBank("HDFC", "HDFC Bank");
        store.addBank("ICICI", "ICICI Bank");
        store.addBank("AXIS", "AXIS Bank");
        store.addBank("CANARA", "Canara Bank");
        store.addBank("FEDERAL", "Federal Bank");
        payPoint(store, "HDFC Bank", "50200012345671", "HDFC0000123", "MG Road, Bangalore", "10");
        payPoint(store, "State Bank of India", "30012345678", "SBIN0000456", "Marine Drive, Kochi", "11");
        payPoint(store, "ICICI Bank", "000405012345", "ICIC0000789", "Anna Salai, Chennai", "12");
    }

    private static void plan(Store store, String productId, int pack, int months, int rate, int offerRate,
                             boolean recommended, int phoneNumbers, int messages) {
        Plan plan = new Plan();
        plan.productId = productId;
        plan.pack = pack;
        plan.months = months;
        plan.rate = rate;
        plan.offerRate = offerRate;
        plan.recommended = recommended;
        plan.phoneNumbers = phoneNumbers;
        plan.messages = messages;
        store.addPlan(plan);
    }

    private static void addOn(Store store, String id, String name, int rate, String refId, String description) {
        AddOn addOn = new AddOn();
        addOn.name = name;
        addOn.rate = rate;
        addOn.refId = refId;
        addOn.description = description;
        store.addAddOn(id, addOn);
    }

    /** The plan's price with the add-ons named (comma-separated ids). */
    private static int total(Store store, Plan plan, String addOnIds) {
        int total = plan.price();
        for (String id : addOnIds.split(",")) {
            AddOn addOn = store.addOns().get(id.trim());
            total += addOn == null ? 0 : addOn.rate;
        }
        return total;
    }

    private static void payPoint(Store store, String bank, String account, String ifsc, String address, String state) {
        PayPoint point = new PayPoint();
        point.bank = bank;
        point.accountNumber = account;
        point.accountName = "Brinora Matrimony Services";
        point.ifsc = ifsc;
        point.address = address;
        point.state = state;
        store.addPayPoint(point);
    }

    private Map<String, Object> packages(Request request) {
        if (request.store.member(request.param("ID")) == null) {
            return BackendServer.reply(UNKNOWN_MEMBER, "Please log in again.");
        }
        Map<String, Object> reply = BackendServer.ok("Success");
        reply.put("CURRENCY", CURRENCY);
        reply.put("PAYMENTASSISTANCENO", request.store.paymentHelpNumber);
        Map<String, String> tabs = new LinkedHashMap<>();
        Map<String, Object> plans = new LinkedHashMap<>();
        List<Map<String, String>> cards = new ArrayList<>();
        for (Map.Entry<Integer, String> pack : request.store.packs().entrySet()) {
            tabs.put(String.valueOf(pack.getKey()), pack.getValue());
            List<Map<String, String>> rows = new ArrayList<>();
            for (Plan plan : request.store.plans(pack.getKey())) {
                Map<String, String> row = planFields(plan);
                rows.add(row);
                cards.add(card(plan, pack.getValue(), row, cards.isEmpty()));
            }
            plans.put(String.valueOf(pack.getKey()), rows);
        }
        reply.put("TABS", tabs);
        reply.put("PLANS", plans);
        reply.put("PACKAGES", cards);
        return reply;
    }

    private static Map<String, String> planFields(Plan plan) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("NAME", plan.months + " Months");
        row.put("RATE", String.valueOf(plan.rate));
        row.put("OFFERRATE", String.valueOf(plan.price()));
        row.put("OFFERAVAILABLE", plan.offerRate > 0 ? "1" : "0");
        row.put("RECOMMENDTAG", plan.recommended ? "1" : "0");
        row.put("PACKAGEBENEFITS", "View " + plan.phoneNumbers + " phone numbers~Send " + plan.messages
                + " personal messages~Horoscope matching with every profile");
        row.put("PACKAGEBENEFITSICON", "NUMBER~MESSAGE~HORO");
        row.put("PRODUCTID", plan.productId);
        row.put("VALIDMONTHS", String.valueOf(plan.months));
        return row;
    }

    /** The plan as a package card (template 0), the first card open. */
    private static Map<String, String> card(Plan plan, String pack, Map<String, String> row, boolean open) {
        Map<String, String> card = new LinkedHashMap<>(row);
        card.put("TEMPLATE", "0");
        card.put("NAME", pack + " " + plan.months + " Months");
        card.put("VALIDDAYS", String.valueOf(plan.months * 30));
        card.put("PHONECOUNT", String.valueOf(plan.phoneNumbers));
        card.put("SMSCOUNT", String.valueOf(plan.messages));
        card.put("RATEPERMONTH", CURRENCY + " " + amount(plan.price() / plan.months) + " per month");
        card.put("ISENABLED", open ? "1" : "0");
        card.put("NOTE", "");
        card.put("NEWTAG", "0");
        card.put("RENEWALAMOUNT", "0");
        card.put("RENEWALCONTENT", "");
        card.put("RENEWALTILLUCONTENT", "");
        return card;
    }

    private static String amount(int rupees) {
        return new DecimalFormat("#,###").format(rupees);
    }

    private Map<String, Object> order(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_MEMBER, "Please log in again.");
        }
        Plan plan = request.store.plan(request.param("PRODUCTID"));
        if (plan == null) {
            return BackendServer.reply(UNKNOWN_PACKAGE, "This package is not available.");
        }
        Order order = request.store.openOrder(member, plan);
        String pack = request.store.packs().get(plan.pack);
        Map<String, String> rate = new LinkedHashMap<>();
        rate.put("ORDERID", order.orderId);
        rate.put("CURRENCY", CURRENCY);
        rate.put("ACTUALAMOUNT", String.valueOf(plan.price()));
        rate.put("DISPLAYTOTAMOUNTPAID", amount(plan.price()));
        Map<String, String> selected = new LinkedHashMap<>();
        selected.put("NAME", pack);
        selected.put("VALIDMONTHS", String.valueOf(plan.months));
        selected.put("VALIDDAYS", String.valueOf(plan.months * 30));
        selected.put("PHONECOUNT", String.valueOf(plan.phoneNumbers));
        selected.put("SMSCOUNT", String.valueOf(plan.messages));
        selected.put("PROFILEHIGHLIGHTERDAYS", "0");
        selected.put("RATE", String.valueOf(plan.price()));
        selected.put("PRODUCT_ID", plan.productId);
        selected.put("CURRENCY", CURRENCY);
        Map<String, Object> redirect = new LinkedHashMap<>();
        redirect.put("PACKAGERATEDESC", rate);
        redirect.put("SELECTEDPACKAGE", Map.of("SELECTEDPACKAGEDESC", selected));
        redirect.put("PAYMENTOPTIONS", options(request.store, member));
        redirect.put("NETBANKING", request.store.banks());
        Map<String, Object> addOns = new LinkedHashMap<>();
        for (Map.Entry<String, AddOn> entry : request.store.addOns().entrySet()) {
            AddOn addOn = entry.getValue();
            addOns.put(entry.getKey(), Map.of("NAME", addOn.name, "OFFERRATE", String.valueOf(addOn.rate),
                    "ADDONREFID", addOn.refId, "ADDONDESC", List.of(addOn.description)));
        }
        redirect.put("ADDONS", addOns);
        Map<String, Object> reply = BackendServer.ok("Success");
        reply.put("ENABLEJUSTPAYBROWSER", "0");
        reply.put("PAYMENTREDIRECT", redirect);
        return reply;
    }

    /** Card, net banking, doorstep, RTGS/NEFT to the accounts, and the branches in the member's state. */
    private static List<Map<String, Object>> options(Store store, Member member) {
        Map<String, Object> accounts = new LinkedHashMap<>();
        Map<String, Object> branches = new LinkedHashMap<>();
        for (PayPoint point : store.payPoints()) {
            Map<String, String> account = new LinkedHashMap<>();
            account.put("LOGO", "");
            account.put("ACCOUNTNUMBER", point.accountNumber);
            account.put("ACCOUNTNAME", point.accountName);
            account.put("IFSCCODE", point.ifsc);
            account.put("MESSAGE", point.bank);
            accounts.put(point.ifsc, account);
            if (point.state.equals(member.state)) {
                Map<String, String> branch = new LinkedHashMap<>(account);
                branch.put("MESSAGE", point.bank + ", " + point.address);
                branch.put("LINK", "geo:0,0?q=" + (point.bank + " " + point.address).replace(' ', '+'));
                branches.put(point.ifsc, branch);
            }
        }
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(option("3", "Credit / Debit Card", "", null));
        options.add(option("2", "Net Banking", "", null));
        options.add(option("13", "Free Doorstep Collection", "Our executive collects the payment at your address", null));
        options.add(option("6", "RTGS / NEFT", "", accounts));
        if (!branches.isEmpty()) {
            options.add(option("7", "Pay at a Bank Branch", "", branches));
        }
        return options;
    }

    private static Map<String, Object> option(String code, String label, String description, Map<String, Object> details) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("PAYMENTOPTION", code);
        option.put("LABEL", label);
        option.put("DESCRIPTION", description);
        if (details != null) {
            option.put("DETAILS", details);
        }
        return option;
    }

    private Map<String, Object> pay(Request request) {
        Order order = request.store.order(request.param("ORDERID"));
        if (order == null || !order.matriId.equalsIgnoreCase(request.param("ID"))) {
            return BackendServer.reply(UNKNOWN_ORDER, "This order was not found. Please choose the package again.");
        }
        boolean paid = request.store.charge(order);
        Map<String, Object> reply = BackendServer.ok(paid
                ? "We received " + CURRENCY + " " + amount(total(request.store, order.plan, request.param("ADDONPACKS")))
                + ". Your membership is active."
                : "Your payment did not go through and you have not been charged. Please try again or choose another payment option.");
        reply.put("ORDERID", order.orderId);
        reply.put("PAYMENTSTATUS", paid ? "1" : "0");
        reply.put("PAIDSTATUS", request.store.member(order.matriId).paid ? "1" : "0");
        return reply;
    }

    /** Visa and Mastercard cards can pay renewals. */
    private Map<String, Object> recurringCard(Request request) {
        String number = request.param("CARDNUMBER");
        Map<String, Object> reply = BackendServer.ok("Success");
        reply.put("RIRECURRINGCARDTYPE", number.matches("4\\d{11,18}|5[1-5]\\d{10,17}") ? "1" : "0");
        return reply;
    }

    private Map<String, Object> doorstep(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_MEMBER, "Please log in again.");
        }
        Plan plan = request.store.plan(request.param("PRODUCTID"));
        if (plan == null) {
            return BackendServer.reply(UNKNOWN_PACKAGE, "This package is not available.");
        }
        request.store.addDoorstepRequest(member.matriId, plan.productId, request.param("ADDONPACKS"), request.param("CONTACTMODE"));
        Map<String, Object> reply = BackendServer.ok("Success");
        reply.put("DISPLAYEPRMESSAGE", "Thank you. Our executive will call you on +" + member.countryCode + " " + member.mobile
                + " to collect " + CURRENCY + " " + amount(total(request.store, plan, request.param("ADDONPACKS"))) + " for "
                + request.store.packs().get(plan.pack) + " " + plan.months + " Months.");
        return reply;
    }

    private Map<String, Object> callBack(Request request) {
        if (request.store.member(request.param("REQUEST")) == null) {
            return BackendServer.reply(UNKNOWN_MEMBER, "Please log in again.");
        }
        request.store.addCallBackRequest(request.param("REQUEST"));
        return BackendServer.ok("Thank you. Our team will call you back shortly.");
    }

    private Map<String, Object> cancel(Request request) {
        Order order = request.store.order(request.param("ORDERID"));
        if (order == null || !order.matriId.equalsIgnoreCase(request.param("ID"))) {
            return BackendServer.reply(UNKNOWN_ORDER, "This order was not found.");
        }
        if (!"paid".equals(order.status)) {
            order.status = "cancelled: " + request.param("REASON");
        }
        return BackendServer.ok("Success");
    }

    private Map<String, Object> membership(Request request) {
        Member member = request.store.member(request.param("ID"));
        Order order = member == null || !member.paid ? null : request.store.paidOrder(member.matriId);
        if (order == null) {
            return BackendServer.reply(NO_MEMBERSHIP, "You have no active membership.");
        }
        Map<String, Object> reply = BackendServer.ok("Success");
        reply.put("MEMBERSHIPNAME", request.store.packs().get(order.plan.pack));
        reply.put("VALIDMONTHS", String.valueOf(order.plan.months));
        reply.put("VALIDTILL", order.paidOn.plusMonths(order.plan.months).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        reply.put("PACKAGEBENEFITS", planFields(order.plan).get("PACKAGEBENEFITS"));
        return reply;
    }
}
