/*
 * Backend stand-in, the mailbox and chat: a member's inbox (api/17) and sent list (api/18) of
 * interests and messages by tab (request 19), the requests list (2026, none kept here), deleting
 * from one side's list (20), accepting and declining a received interest (902, 903, posted to
 * api/305), and the chat between two members (21 lists it, 22 sends a line). All from the Store.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.ChatLine;
import stub.backend.Store.Interest;
import stub.backend.Store.Member;

public final class MailboxApi implements BackendServer.Api {
    private static final int PAGE_SIZE = 10;
    /** The tab a list action names, as the status its entries have. */
    private static final Map<String, String> TAB_STATUS = Map.of("PENDING", "0", "ACCEPTED", "1", "REPLIED", "2", "DECLINED", "3");

    @Override
    public void register(BackendServer server) {
        server.on(19, this::mailList);
        server.on(2026, this::requestList);
        server.on(20, this::delete);
        server.on(902, request -> reply(request, "1"));
        server.on(903, request -> reply(request, "3"));
        server.on(21, this::chat);
        server.on(22, this::sendChat);
    }

    private Map<String, Object> mailList(Request request) {
        String id = request.param("ID");
        boolean inbox = request.service != 18;
        String action = request.param("ACTION");
        String status = TAB_STATUS.get(action.length() > 2 ? action.substring(2) : "");
        List<String> types = Arrays.asList(request.param("TYPES").split(","));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Interest interest : request.store.interests()) {
            boolean mine = inbox ? interest.to.equalsIgnoreCase(id) && !interest.deletedByTo
                    : interest.from.equalsIgnoreCase(id) && !interest.deletedByFrom;
            if (mine && interest.status.equals(status) && types.contains(interest.type)) {
                Member other = request.store.member(inbox ? interest.from : interest.to);
                if (other != null) {
                    found.add(profile(request.store, other, interest));
                }
            }
        }
        int page = Math.max(1, parse(request.param("PAGE")));
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("TOTALRESULTS", String.valueOf(found.size()));
        reply.put("PROFILEDETAILS", found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE), Math.min(found.size(), page * PAGE_SIZE)));
        return reply;
    }

    /** Photo, horoscope and contact requests: this stand-in keeps none. */
    private Map<String, Object> requestList(Request request) {
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("TOTALRESULTS", "0");
        reply.put("PROFILEDETAILS", new ArrayList<>());
        return reply;
    }

    /** MESSAGES: entries OPPID~MSGID~STATUS~MSGTYPE, comma-separated; BOX R (inbox) or S (sent). */
    private Map<String, Object> delete(Request request) {
        String id = request.param("ID");
        boolean inbox = request.param("BOX").equalsIgnoreCase("R");
        int deleted = 0;
        for (String entry : request.param("MESSAGES").split(",")) {
            String[] parts = entry.split("~");
            for (Interest interest : request.store.interests()) {
                if (parts.length > 1 && String.valueOf(interest.id).equals(parts[1])) {
                    if (inbox && interest.to.equalsIgnoreCase(id) && !interest.deletedByTo) {
                        interest.deletedByTo = true;
                        deleted++;
                    } else if (!inbox && interest.from.equalsIgnoreCase(id) && !interest.deletedByFrom) {
                        interest.deletedByFrom = true;
                        deleted++;
                    }
                }
            }
        }
        return deleted > 0 ? BackendServer.ok(deleted + " deleted") : BackendServer.reply("620", "Nothing was deleted.");
    }

    /** Accepts ("1") or declines ("3") an interest that OPPID sent to ID. */
    private Map<String, Object> reply(Request request, String status) {
        Interest interest = received(request.store, request.param("ID"), request.param("OPPID"), request.param("MSGID"));
        if (interest == null) {
            return BackendServer.reply("621", "There is no such interest to reply to.");
        }
        if (interest.status.equals(status)) {
            return BackendServer.reply("622", status.equals("1") ? "You have already accepted this interest." : "You have already declined this interest.");
        }
        interest.status = status;
        return BackendServer.ok(status.equals("1") ? "Interest accepted." : "Interest declined.");
    }

    private Map<String, Object> chat(Request request) {
        return chatReply(request.store, request.param("ID"), request.param("OPPID"));
    }

    private Map<String, Object> sendChat(Request request) {
        String id = request.param("ID");
        String opp = request.param("OPPID");
        if (request.store.member(opp) == null || request.param("MESSAGE").isEmpty()) {
            return BackendServer.reply("623", "The message could not be sent.");
        }
        String closed = closedReason(request.store, id, opp);
        if (closed != null) {
            return BackendServer.reply("624", closed);
        }
        request.store.addChatLine(id, opp, request.param("MESSAGE"));
        return chatReply(request.store, id, opp);
    }

    /** The chat with OPPID: its lines (marked read for ID), the pending interests between the two,
     * and STATUSMESSAGE when the chat is closed. */
    private Map<String, Object> chatReply(Store store, String id, String opp) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (ChatLine line : store.chat(id, opp)) {
            if (line.to.equalsIgnoreCase(id)) {
                line.read = true;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FROM", line.from);
            row.put("MESSAGE", line.text);
            row.put("DATE", line.date);
            row.put("READ", line.read ? "1" : "0");
            lines.add(row);
        }
        List<Map<String, Object>> pending = new ArrayList<>();
        for (Interest interest : store.interests()) {
            if (interest.type.equals("2") && interest.status.equals("0") && between(interest, id, opp)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("MSGID", String.valueOf(interest.id));
                row.put("FROM", interest.from);
                row.put("DATE", interest.date);
                pending.add(row);
            }
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("CHATLIST", lines);
        reply.put("INTERESTS", pending);
        String closed = closedReason(store, id, opp);
        reply.put("STATUSMESSAGE", closed == null ? "" : closed);
        return reply;
    }

    /** A chat is closed once an interest between the two has been declined. */
    private static String closedReason(Store store, String id, String opp) {
        for (Interest interest : store.interests()) {
            if (interest.type.equals("2") && interest.status.equals("3") && between(interest, id, opp)) {
                Member other = store.member(opp);
                return "The interest between you and " + (other == null ? opp : other.name) + " was declined, so this chat is closed.";
            }
        }
        return null;
    }

    private static boolean between(Interest interest, String one, String other) {
        return (interest.from.equalsIgnoreCase(one) && interest.to.equalsIgnoreCase(other))
                || (interest.from.equalsIgnoreCase(other) && interest.to.equalsIgnoreCase(one));
    }

    private static Interest received(Store store, String id, String from, String msgId) {
        for (Interest interest : store.interests()) {
            if (String.valueOf(interest.id).equals(msgId) && interest.to.equalsIgnoreCase(id) && interest.from.equalsIgnoreCase(from)) {
                return interest;
            }
        }
        return null;
    }

    /** A list entry: the other member's profile and the interest or message (COMMUNICATION). */
    private static Map<String, Object> profile(Store store, Member member, Interest interest) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("MATRIID", member.matriId);
        row.put("MASKEDMATRIID", member.matriId);
        row.put("NAME", member.name);
        row.put("AGE", String.valueOf(member.age));
        row.put("HEIGHT", "");
        row.put("CASTE", label(store, 30, member.caste));
        row.put("CITY", label(store, 27, member.city));
        row.put("STATE", label(store, 16, member.state));
        row.put("COUNTRY", label(store, 2, member.country));
        row.put("OCCUPATION", "");
        row.put("EDUCATION", "");
        row.put("THUMBNAME", "");
        row.put("ONLINESTATUS", "");
        row.put("PROFILESTATUS", "1");
        row.put("PROFILESHORTLISTED", "N");
        row.put("PAIDSTATUS", member.paid ? "1" : "0");
        row.put("ISMASK", "0");
        row.put("PUBLISH", "1");
        Map<String, Object> communication = new LinkedHashMap<>();
        communication.put("OPPOSITE_MATRIID", member.matriId);
        communication.put("MSGID", String.valueOf(interest.id));
        communication.put("STATUS", interest.status);
        communication.put("MSG_TYPE", interest.type);
        row.put("COMMUNICATION", communication);
        return row;
    }

    private static String label(Store store, int list, String key) {
        String label = store.options(list, "").get(key);
        return label == null ? "" : label;
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
