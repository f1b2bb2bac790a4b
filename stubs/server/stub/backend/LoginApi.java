/*
 * Backend stand-in, logging in: with a member id, e-mail or mobile and the password (1), to one
 * account of several by its sign-in token (2), with a one-time code sent to the mobile (3, 4),
 * forgot and set password (6, 7: with the code sent, or the sign-in token of a member who logged
 * in by code), and the mobile number's verification (8, 10). Each log-in reply names the address of
 * the web app's page that this server serves (PhotoApi, webapp).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Request;
import stub.backend.Store.Member;

public final class LoginApi implements BackendServer.Api {
    static final String UNKNOWN_ID = "630";
    static final String WRONG_PASSWORD = "631";
    static final String WRONG_CODE = "632";

    @Override
    public void register(BackendServer server) {
        server.on(1, this::passwordLogin);
        server.on(2, this::tokenLogin);
        server.on(3, this::sendCode);
        server.on(4, this::codeLogin);
        server.on(6, this::forgotPassword);
        server.on(7, this::setPassword);
        server.on(8, this::mobileStatus);
        server.on(10, this::verifyMobile);
    }

    private Map<String, Object> passwordLogin(Request request) {
        List<Member> accounts = request.store.accounts(request.param("ID"));
        if (accounts.isEmpty()) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        List<Member> allowed = new ArrayList<>();
        for (Member member : accounts) {
            if (member.password.equals(request.params.get("PASSWORD"))) {
                allowed.add(member);
            }
        }
        if (allowed.isEmpty()) {
            return BackendServer.reply(WRONG_PASSWORD, request.store.message("wrongPassword"));
        }
        return loggedIn(request.store, request.param("ID"), allowed);
    }

    private Map<String, Object> tokenLogin(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null || member.token == null || !member.token.equals(request.param("SALT"))) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        return loggedIn(request.store, member.matriId, List.of(member));
    }

    private Map<String, Object> sendCode(Request request) {
        String mobile = request.param("MOBILE");
        if (request.store.accounts(mobile).isEmpty()) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        request.store.sendCode(mobile);
        return BackendServer.ok(request.store.message("codeSent"));
    }

    private Map<String, Object> codeLogin(Request request) {
        String mobile = request.param("MOBILE");
        List<Member> accounts = request.store.accounts(mobile);
        if (accounts.isEmpty()) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        if (!request.store.useCode(mobile, request.param("OTP"))) {
            return BackendServer.reply(WRONG_CODE, request.store.message("wrongCode"));
        }
        return loggedIn(request.store, mobile, accounts);
    }

    /** Sends a code to the mobile of the account the id names, to set a new password with. */
    private Map<String, Object> forgotPassword(Request request) {
        List<Member> accounts = request.store.accounts(request.param("ID"));
        if (accounts.isEmpty()) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        request.store.sendCode(accounts.get(0).mobile);
        return BackendServer.ok(request.store.message("codeSent"));
    }

    private Map<String, Object> setPassword(Request request) {
        List<Member> accounts = request.store.accounts(request.param("ID"));
        if (accounts.isEmpty()) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        if (request.param("PASSWORD").length() < 6) {
            return BackendServer.reply(WRONG_PASSWORD, request.store.message("shortPassword"));
        }
        boolean signedIn = accounts.get(0).token != null && accounts.get(0).token.equals(request.param("SALT"));
        if (!signedIn && !request.store.useCode(accounts.get(0).mobile, request.param("OTP"))) {
            return BackendServer.reply(WRONG_CODE, request.store.message("wrongCode"));
        }
        for (Member member : accounts) {
            request.store.setPassword(member, request.param("PASSWORD"));
        }
        return BackendServer.ok(request.store.message("passwordSet"));
    }

    private Map<String, Object> mobileStatus(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put("MOBILE", member.mobile);
        reply.put("MOBILEVERIFIED", member.mobileVerified ? "1" : "0");
        return reply;
    }

    private Map<String, Object> verifyMobile(Request request) {
        Member member = request.store.member(request.param("ID"));
        if (member == null) {
            return BackendServer.reply(UNKNOWN_ID, request.store.message("unknownId"));
        }
        if (!request.store.useCode(member.mobile, request.param("OTP"))) {
            return BackendServer.reply(WRONG_CODE, request.store.message("wrongCode"));
        }
        request.store.setMobileVerified(member);
        return BackendServer.ok(request.store.message("mobileVerified"));
    }

    /** The log-in reply (LoginModel): one account is signed in, several are offered to choose from. */
    private static Map<String, Object> loggedIn(Store store, String loginId, List<Member> accounts) {
        Map<String, Object> reply = BackendServer.ok("");
        boolean single = accounts.size() == 1;
        reply.put("MATRIID", single ? accounts.get(0).matriId : loginId);
        reply.put("COMMUNITYID", single ? accounts.get(0).communityId : "");
        reply.put("GENDER", single ? accounts.get(0).gender : "");
        reply.put("PAIDSTATUS", single && accounts.get(0).paid ? "1" : "0");
        reply.put("ACCOUNTTYPE", single ? "Single" : "Multiple");
        reply.put("WEBVIEWURL", store.site + PhotoApi.WEB_APP);
        List<Map<String, String>> details = new ArrayList<>();
        for (Member member : accounts) {
            String token = store.issueToken(member);
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("MATRIID", member.matriId);
            detail.put("PASSWORD", token);
            detail.put("SALT", token);
            detail.put("COMMUNITYID", member.communityId);
            detail.put("DOMAINNAME", member.name);
            details.add(detail);
        }
        reply.put("ACCOUNTDETAILS", Map.of("ACCOUNTDETAIL", details));
        return reply;
    }
}
