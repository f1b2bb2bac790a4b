/*
 * Backend stand-in, the option lists every form picks from (api/500 and api/2076): a request
 * names the list by TYPE (or, without one, by its request code) and may narrow it to one
 * parent (the states of a country, the castes of a religion ...). The reply holds the list under
 * its name, key to label, as ResponseParser reads it. The registration form's requests also get
 * the field settings it reads (DOMAINVARS): the community's fields (514), a caste, sub-caste or
 * division mapping (529, 533, 535) and the willing-to-marry question (20041). The partner
 * preference form's lists of several choices begin with Any (0).
 */
package stub.backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stub.backend.BackendServer.Request;

public final class CommonApi implements BackendServer.Api {
    /** Requests that name their list by TYPE. */
    private static final int[] BY_TYPE = {501, 510, 511, 512, 514, 518, 521, 529, 533, 535, 536, 542, 546,
            2028, 2029, 2140, 20059, 20060, 20127, 20128, 20129, 20130, 20131, 20132, 20138, 20140};
    /**
     * Requests without a TYPE: request code and the lists it asks for (2094: the stars and the raasis); the edit-profile
     * form's own lists (body type, habits, hobbies ...) are kept under their request code. A TYPE sent names the list instead.
     */
    private static final int[][] BY_CODE = {{2077, 2}, {2078, 16}, {2079, 27}, {2104, 2}, {2082, 7}, {2083, 25}, {2084, 8},
            {2094, RegistrationApi.STAR, RegistrationApi.RAASI}, {2096, RegistrationApi.GOTHRAM}, {2098, RegistrationApi.DOSHAM},
            {2101, RegistrationApi.AGE}, {20001, 9}, {20002, 28}, {2087, 1}, {2088, 40}, {2091, 33}, {2092, 5}, {2093, 41},
            {2099, 29}, {2071, 2071}, {2072, 2072}, {2073, 2073}, {2074, 2074}, {2075, 2075}, {2085, 2085}, {2086, 2086},
            {2097, 2097}, {2139, 2139}, {2109, 2109}, {2111, 2111}, {2112, 2112}, {2113, 2113},
            // the partner preference form's own lists (ProfileFilterFragment 48-57) and grouped ones (549 naming no list: education; occupation)
            {549, 40}, {2123, 41}, {2100, 2100}, {2102, 9}, {2124, 2124}, {2125, 2124}, {2129, 2097}};
    /**
     * The partner preference form's lists of several choices (RefineSearchFragment 101-103, 110-137), asked for by request
     * code alone: request code, list and, for one country's states, that country. Each begins with Any (0), as the list
     * expects.
     */
    private static final int[][] PARTNER_LISTS = {{2105, 2073}, {2106, 2074}, {2107, 2075}, {2114, 12}, {2115, 2115}, {2116, 2},
            {2122, 13}, {2118, 16, 98}, {2120, 16, 222}, {2119, 27}, {2121, 2}, {2126, 14}, {2127, 32}, {2128, RegistrationApi.STAR},
            {2131, 2131}, {2133, 2133}, {2130, 18}, {2135, RegistrationApi.GOTHRAM}, {2134, 30}, {20126, 5}};
    /** Lists whose options stand under group titles (education, occupation): the reply maps title to options. */
    private static final Set<Integer> GROUPED = Set.of(40, 41);
    /** Lists asked for under a second number: that number and the list it is (15 the gothrams, 66 the stars). */
    private static final Map<Integer, Integer> SAME_LIST = Map.of(36, 16, 42, 27, 15, RegistrationApi.GOTHRAM, 20, 32, 31, 19, 35, 3,
            314, 5, 316, 41, 66, RegistrationApi.STAR);
    /** The fields that may carry a list's parent key. */
    private static final Map<Integer, String[]> PARENT = Map.of(
            16, new String[]{"COUNTRY"}, 27, new String[]{"STATE"}, 19, new String[]{"DENOMINATION", "PARENT"},
            30, new String[]{"RELIGION", "PARENT"}, 32, new String[]{"CASTE", "PARENT"});

    /** The registration form's fields, which 514 (a community's field settings) answers as DOMAINVARS. */
    private static final String[] FORM_FIELDS = {"RELIGION", "CASTE", "MOTHERTONGUE"};
    /** Requests whose list is also a field's settings (its VALUES): request code, field and label. */
    private static final Map<Integer, String[]> MAPPINGS = Map.of(529, new String[]{"CASTEMAPPING", "Caste"},
            533, new String[]{"SUBCASTEMAPPING", "Subcaste"}, 535, new String[]{"DIVISIONMAPPING", "Division"});

    @Override
    public void register(BackendServer server) {
        for (int code : BY_TYPE) {
            server.on(code, request -> withSettings(code, options(request, request.param("TYPE"))));
        }
        // The community's willing-to-marry setting (DOMAINVARS): the communities here ask none.
        server.on(20041, request -> {
            Map<String, Object> reply = BackendServer.ok("");
            reply.put("DOMAINVARS", Map.of());
            return reply;
        });
        for (int[] code : BY_CODE) {
            server.on(code[0], request -> {
                String type = request.param("TYPE");
                Map<String, Object> reply = options(request, type.isEmpty() ? String.valueOf(code[1]) : type);
                for (int i = 2; i < code.length; i++) {
                    reply.putAll(options(request, String.valueOf(code[i])));
                }
                return reply;
            });
        }
        for (int[] code : PARTNER_LISTS) {
            server.on(code[0], request -> {
                Map<String, String> options = new LinkedHashMap<>(Map.of("0", "Any"));
                options.putAll(request.store.options(code[1], code.length > 2 ? String.valueOf(code[2]) : ""));
                Map<String, Object> reply = BackendServer.ok("");
                reply.put(request.store.listName(code[1]), options);
                return reply;
            });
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
        reply.put(name, GROUPED.contains(type) ? request.store.groupedOptions(type) : request.store.options(type, parent));
        return reply;
    }

    /** Adds the field settings (DOMAINVARS) that the registration form reads from 514 and the mappings. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withSettings(int code, Map<String, Object> reply) {
        if (!"200".equals(reply.get("RESPONSECODE")) || (code != 514 && !MAPPINGS.containsKey(code))) {
            return reply;
        }
        Map<String, Object> settings = new LinkedHashMap<>();
        if (code == 514) {
            for (String field : FORM_FIELDS) {
                String label = field.equals("MOTHERTONGUE") ? "Mother tongue" : field.charAt(0) + field.substring(1).toLowerCase();
                settings.put(field, setting(label, Map.of()));
            }
        } else {
            String[] mapping = MAPPINGS.get(code);
            for (Object options : reply.values()) {
                if (options instanceof Map) {
                    settings.put(mapping[0], setting(mapping[1], (Map<String, String>) options));
                }
            }
        }
        reply.put("DOMAINVARS", settings);
        return reply;
    }

    private static Map<String, Object> setting(String label, Map<String, String> values) {
        Map<String, Object> setting = new LinkedHashMap<>();
        setting.put("FEATURE", "1");
        setting.put("MANDATORY", "1");
        setting.put("DISPLAYTYPE", "1");
        setting.put("LABEL", label);
        setting.put("DBFIELD", label);
        setting.put("VALUES", values);
        return setting;
    }
}
