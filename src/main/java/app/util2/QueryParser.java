package app.util2;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashMap;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Query param parsing utilities
 */
public final class QueryParser {
  public static final Logger log = LoggerFactory.getLogger(QueryParser.class);
  public static final byte[] ampersand = new byte[]{38};
  /**
   * The charset name handed to URLDecoder, which takes a name rather than a Charset.
   */
  public static final String utf8Name = Charset.forName("UTF-8").displayName();

  /**
   * Parses a query string into a string values set
   *
   * @param query a query string like {@code "a=1&b=2&c=3"}
   * @return map with values set according to an input
   */
  public static LinkedHashMap parseQuery(String query) {
    // Insertion order of pairs is kept; a repeated key keeps its last value at its first position.
    final LinkedHashMap<String, String> map = new LinkedHashMap<>();
    if (!TextUtils.isEmpty(query)) {
      // Text up to and including the first '?' is dropped only when '?' isn't the first character.
      int idx = query.indexOf('?');
      if (idx > 0) {
        query = query.substring(idx + 1);
      }
      if (query.contains("=")) {
        final String keyValueslist[] = query.split("&");
        for (final String keyValThing : keyValueslist) {
          try {
            final String keyValueSplit[] = keyValThing.split("=");
            // Pairs with no '=', more than one '=', or an empty key or value are skipped, so
            // "a==1" and "a=" add nothing.
            if (keyValueSplit.length == 2 && !TextUtils.isEmpty(keyValueSplit[0])
                && !TextUtils.isEmpty(keyValueSplit[1])) {
              keyValueSplit[0] = keyValueSplit[0].replace("&", "");
              keyValueSplit[1] = keyValueSplit[1].replace("&", "");
              if (!TextUtils.isEmpty(keyValueSplit[0]) && !TextUtils.isEmpty(keyValueSplit[1])) {
                map.put(URLDecoder.decode(keyValueSplit[0], utf8Name),
                        URLDecoder.decode(keyValueSplit[1], utf8Name));
              }
            }
          } catch (Exception ex) {
            // A decoding failure drops just that pair and the rest still parse.
            log.logException('e', "failed to parse pair=%s", ex, new Object[]{keyValThing});
          }
        }
      }
    }
    return map;
  }

  /**
   * Finds the value bytes of a parameter in query string bytes
   *
   * @param src bytes of query string
   * @param key bytes of a parameter name
   * @param maxLen maximal length of the returned value
   * @return found value
   */
  public static byte[] findValueBytes(byte[] src, byte[] key, int maxLen) {
    byte[] ret = new byte[0];
    // The value starts one byte after the key, past a separator; for "a=12&b" with key "a", keyPos
    // 0, valPos 1, and bytes 2 to 4 give "12".
    int keyPos = ByteArrayUtils.indexOfBytes(src, key, 0, src.length);
    int valPos = keyPos + key.length;
    if (keyPos >= 0 && valPos < src.length) {
      // Needs at least one byte after the separator at valPos.
      if (src.length > valPos + 1) {
        int ampPos =
                ByteArrayUtils.indexOfBytes(src, ampersand, valPos, src.length);
        // With no later ampersand the value runs to the end of the source.
        if (ampPos == -1) {
          ampPos = src.length;
        }
        if (ampPos > valPos) {
          byte[] val = Arrays.copyOfRange(src, valPos + 1, ampPos);
          if (val.length > 0) {
            // Longer values are cut to maxLen bytes rather than rejected.
            if (val.length > maxLen) {
              ret = Arrays.copyOfRange(val, 0, maxLen);
            } else {
              ret = val;
            }
          }
        }
      }
    }
    return ret;
  }

  /** Whether the value is an http or https URL with a host. */
  public static boolean isHttpUrl(String value) {
    try {
      java.net.URL url = new java.net.URL(value);
      return ("http".equals(url.getProtocol()) || "https".equals(url.getProtocol())) && !TextUtils.isEmpty(url.getHost());
    } catch (java.net.MalformedURLException e) {
      return false;
    }
  }
}
