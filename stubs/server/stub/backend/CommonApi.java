/*
 * Backend stand-in, the option lists every form picks from (api/500 and api/2076): a request
 * names the list by TYPE (or, without values, by its request code) and may narrow it to one
 * parent (the states of a country, the castes of a religion ...). The reply holds the list under
 * its name, key to label, as ResponseParser reads it.
 */
package stub.backend;

import java.util.Map;

import stub.backend.BackendServer.Request;

public final class CommonApi implements BackendServer.Api {
    /** Requests that name their list by TYPE. */
    private static final int[] BY_TYPE = {501, 510, 511, 512, 514, 518, 521, 529, 533, 535, 536, 542, 546, 549,
            2028, 2029, 2140, 20001, 20002, 20059, 20060, 20127, 20128, 20129, 20130, 20131, 20132, 20138, 20140};
    /** Edit-profile requests without values: request code and the list it asks for. */
    private static final int[][] BY_CODE = {{2077, 2}, {2078, 16}, {2079, 27}, {2104, 2}, {2082, 7}, {2083, 25}, {2084, 8}};
    /** Lists asked for under a second number: that number and the list it is. */
    private static final Map<Integer, Integer> SAME_LIST = Map.of(36, 16, 42, 27, 15, 32, 20, 32, 31, 19, 35, 3, 314, 5, 316, 41);
    /** The fields that may carry a list's parent key. */
    private static final Map<Integer, String[]> PARENT = Map.of(
            16, new String[]{"COUNTRY"}, 27, new String[]{"STATE"}, 19, new String[]{"DENOMINATION", "PARENT"},
            30, new String[]{"RELIGION", "PARENT"}, 32, new String[]{"CASTE", "PARENT"});

    @Override
    public void register(BackendServer server) {
        for (int code : BY_TYPE) {
            server.on(code, request -> options(request, request.param("TYPE")));
        }
        for (int[] code : BY_CODE) {
            server.on(code[0], request -> options(request, String.valueOf(code[1])));
        }
    }

    private static Map<String, Object> options(Request request, String typeText) {
        int type;
        try {
            type = Integer.parseInt(typeText);
        } catch (NumberFormatException e) {
            return BackendServer.reply("614", "No option list was named.");
        }
        type = SAME_LIST.getOrDefault(type, type);
        String name = request.store.listName(type);
        if (name == null) {
            return BackendServer.reply("608", "There is no option list " + type + ".");
        }
        String parent = "";
        for (String field : PARENT.getOrDefault(type, new String[0])) {
            if (parent.isEmpty()) {
                parent = request.param(field);
            }
        }
        Map<String, Object> reply = BackendServer.ok("");
        reply.put(name, request.store.options(type, parent));
        return reply;
    }
}
