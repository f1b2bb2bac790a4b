package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;

import app.text.StringUtils;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Static methods used internally for working with contexts.
 */
public final class ContextUtils {

  public static final Logger log = LoggerFactory.getLogger(ContextUtils.class);

  /**
   * Given a Context, find the Activity for that Context or null if no activity is found.
   */
  public static Activity findActivity(Context context) {
    // The context itself is tested first, then up to ten base contexts down the wrapper chain.
    if (null == context) {
      return null;
    }

    if (context instanceof Activity) {
      return (Activity) context;
    }

    Activity result = null;
    // The context hierarchy is traversed for at most 10 iterations.
    int maxIterations = 10;
    // The cap of ten stops the walk on a deep or cyclic wrapper chain; a non-wrapper context ends
    // it early.
    for (int index = 0; (context instanceof ContextWrapper) && (index < maxIterations); index++) {
      if (context instanceof Activity) {
        result = (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }

    return result;
  }

  /**
   * Safely converts a string into a long
   */
  public static long parseLong(String str) {
    // Returns -1 for null or unparsable input, so a real value of -1 can't be told from failure.
    if (null == str) {
      return -1;
    }

    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      log.logException('e', StringUtils.concat("Convert string (", str, ") to long NumberFormatException: ", e.getMessage()), e, new Object[0]);
      return -1;
    }
  }

  /**
   * Empty or null maps give an empty string; otherwise pairs appear in the map's iteration order,
   * as "{a=1, b=2}".
   */
  public static String mapToString(Map<String, Object> map) {
    if (CollectionUtils.isMapNullOrEmpty(map)) {
      return "";
    }
    StringBuilder mapStringBuilder = new StringBuilder("{");
    for (String key : map.keySet()) {
      mapStringBuilder.append(key).append("=").append(map.get(key)).append(", ");
    }
    // Drops the trailing ", " left by the last pair.
    mapStringBuilder.delete(mapStringBuilder.length() - 2, mapStringBuilder.length()).append("}");
    return mapStringBuilder.toString();
  }
}
