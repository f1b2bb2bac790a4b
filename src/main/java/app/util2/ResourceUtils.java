package app.util2;

import android.content.Context;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Static methods used internally for working with android resources.
 */
public final class ResourceUtils {

  public static final Logger log = LoggerFactory.getLogger(ResourceUtils.class);

  /**
   * Looks up a string value from this application's strings resource file.
   * Returns null if the value does not exist.
   */
  public static String getResourceString(Context context, String key) {
    String res = null;
    try {
      // getIdentifier returns 0 when no string resource has this name, so only a positive id is
      // read; any exception is logged and yields null.
      int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
      if (id > 0) {
        res = context.getResources().getString(id);
      }
    } catch (Exception e) {
      log.log('e', "Failed to load resource = '%s'", new Object[]{key, e});
    }

    return res;
  }
}
