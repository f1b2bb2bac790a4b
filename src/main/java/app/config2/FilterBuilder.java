package app.config2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.util2.JsonUtils;
import telemetry.report.AppInfo;

/**
 * Builds device filters from configuration operands: each operand maps a device field to the
 * values it may take, e.g. {"model": ["Pixel 5"]}.
 */
public final class FilterBuilder {
    public static List<Filter2> buildFilters(List operands) {
        ArrayList<Filter2> filters = new ArrayList<>();
        if (operands == null) {
            return filters;
        }
        for (Object operand : operands) {
            if (!(operand instanceof Map)) {
                continue;
            }
            for (Object entry : ((Map) operand).entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                Object values = e.getValue();
                filters.add(new KeyFilter(String.valueOf(e.getKey()),
                        values instanceof Collection ? (Collection) values : java.util.Collections.singletonList(values)));
            }
        }
        return filters;
    }

    /** Matches when the device field holds one of the values. */
    public static final class KeyFilter implements Filter2 {
        public final String key;
        public final Collection values;

        public KeyFilter(String key, Collection values) {
            this.key = key;
            this.values = values;
        }

        @Override
        public boolean matches(AppInfo device, HashSet<String> keys) {
            if (keys != null && !keys.isEmpty() && !keys.contains(key)) {
                return false;
            }
            String value = JsonUtils.getString(key, device.json);
            for (Object candidate : values) {
                if (String.valueOf(candidate).equalsIgnoreCase(value)) {
                    return true;
                }
            }
            return false;
        }
    }
}
