/*
 * Rewrites captured HTTP payload events before they are reported, using masking rules from remote
 * configuration. apply2 loads the body size limit and the URL masking rules into the instance
 * fields, and process reads both. For each payload event, process looks up the rules that match
 * the transaction URL, masks path segments and query values in the URL, and masks the bodies by
 * chaining them through every rule in turn. It also masks or removes headers and stores a new
 * ProcessedPayload on the event. Events of other types, or from third parties, return Processed
 * without being changed.
 */
package app.capture;

import android.net.Uri;
import android.text.TextUtils;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import logging.Logger;
import logging.LoggerFactory;
import telemetry.report.FieldRule;
import telemetry.report.ProcessedPayload;
import masking.MaskingRule;
import app.tracking.EventOrigin;
import app.util2.CollectionUtils;
import app.util2.RepeatedChar;
import network.capture.HttpMessage;
import network.capture.HttpTransaction;
import network.capture.PayloadFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * the purpose of the Payload Processor is to override Payload settings (request/response body)
 * based on the remote configuration.
 */
public final class PayloadProcessor extends BaseEventHandler implements UploadPolicy
{
  public static final Logger LOGGER = LoggerFactory.getLogger(PayloadProcessor.class);
  public static final long MAX_DURATION_MS = TimeUnit.MINUTES.toMillis(3); // 3 minutes

  /**
   * Default max Payload size.
   * This value might be overridden by config {@see apply2}.
   */
  public int maxPayLoadSize = 4 * 1024; // 4k

  /**
   * Holds the masking rules that apply2 replaces on each config update; process asks it for the
   * rules matching a transaction URL.
   */
  public final PayloadFilter urlFilter = new PayloadFilter();

  /**
   * Returns the message unchanged when there are no rules. A type 1 rule takes precedence over any
   * type 2 rule, so a body that is dropped is never also masked.
   */
  public static HttpMessage maskBody(final HttpMessage httpMessage,
                                     final Collection<FieldRule> rules) {

    if (!rules.isEmpty()) {

      // Rules of type 1 drop the body
      final Collection<FieldRule> ignoreMimeRules = CollectionUtils.filterCollection
          (rules, fieldRule -> fieldRule != null && fieldRule.prefix == 1);

      if (!CollectionUtils.isCollectionNullOrEmpty(ignoreMimeRules)) {
        // Keeps the headers, chunked flag and status code but has a null body with length 0.
        return new HttpMessage(httpMessage.headers, null, 0,
            httpMessage.chunked, httpMessage.statusCode);
      }

      // Apply Masking
      final Collection<FieldRule> maskingRules = CollectionUtils.filterCollection
          (rules, fieldRule -> fieldRule != null && fieldRule.prefix == 2);

      if (!CollectionUtils.isCollectionNullOrEmpty(maskingRules)) {

        // Gathers the raw byte patterns of every type 2 rule; a rule whose data cannot be read
        // yields null instead of aborting the whole mask.
        final Collection<byte[]> maskingValues = CollectionUtils.collectCollection(maskingRules,
            fieldRule -> {
              try {
                return fieldRule.data;
              } catch (Exception ignore) {
                return null;
              }
            });

        if (!CollectionUtils.isCollectionNullOrEmpty(maskingValues)) {
          // The tracker masks the body in place and reports its own failures
          return new MatchTracker().maskField(httpMessage, maskingValues);
        }
      }
    }
    return httpMessage;
  }

  /**
   * When rule is null, only entries with a null key are removed, which is how process cleans
   * headers when no rule matched the URL.
   */
  public static void removeExcludedHeaders(HttpMessage httpMessage, MaskingRule rule) {
    if (httpMessage != null) {
      final Map<String, List<String>> headers = httpMessage.headers;

      if (!CollectionUtils.isMapNullOrEmpty(headers)) {
        for (final Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
          final String key = it.next();
          // Check if this string is null OR exists in the excludeHeaders list
          if (key == null || (rule != null && rule.excludedHeaders.contains(key))) {
            // "it.remove()" is the safe way to remove items while iterating!
            it.remove();
            LOGGER.log('d', "Excluded header %s from request", key);
          }
        }
      }
    }
  }

  /**
   * Each value of a listed header is replaced by '0' repeated to the same length, so "Bearer abc"
   * (10 chars) becomes ten zeros and the header length is kept.
   */
  public static void maskHeaders(HttpMessage httpMessage, MaskingRule rule) {

    if (httpMessage != null) {
      final Map<String, List<String>> headers = httpMessage.headers;

      if (!CollectionUtils.isMapNullOrEmpty(headers)) {

        final Collection<String> maskingHeaders = rule.maskedHeaders;

        if (!CollectionUtils.isCollectionNullOrEmpty(maskingHeaders)) {
          headers.entrySet().forEach(e -> {
            if (e.getKey() != null && maskingHeaders.contains(e.getKey()) &&
                !CollectionUtils.isCollectionNullOrEmpty(e.getValue())) {
              final List<String> value = CollectionUtils.collectCollection(e.getValue(),
                  v -> {
                    try {
                      final int len = v.length();
                      return TextUtils.substring(new RepeatedChar('0', len), 0, len);
                    } catch (Exception ignore) {
                      return null;
                    }
                  });

              headers.put(e.getKey(), value);

              LOGGER.log('d', "Masked header %s from request", e.getKey());
            }
          });
        }
      }
    }
  }

  /**
   * mask uri -> path uri content.
   */
  @Override
  public final ProcessResult process(final EventType eventType,
                                            final EventInfo eventInfo,
                                            final EventCache eventCache) {
    // Any other event type, or a third-party payload event, falls through to return Processed
    // untouched.
    if ((EventType.PayLoad == eventType) &&
        (eventInfo.origin != EventOrigin.thirdPartyEvent)
        ) {

      // network payload : http transaction
      final HttpTransaction httpTransaction = eventInfo.httpTransaction;

      // A transaction without a response is treated as an error and the event is discarded below.
      if (httpTransaction != null && httpTransaction.response != null) {

        String url = httpTransaction.url;
        final List<MaskingRule> maskingFields = urlFilter.filter(url);

        long duration = httpTransaction.duration;
        // The logged value is in whole minutes, e.g. 200000 ms exceeds the 180000 ms limit and is
        // logged as 3, then the reported duration becomes -1.
        if (duration > MAX_DURATION_MS) {
          // Duration should be smaller than 3 minutes
          duration = TimeUnit.MILLISECONDS.toMinutes(duration);
          final String err = String.format(Locale.getDefault(),
              "Invalid Duration time onPayloadEvent: %d", duration);
          LOGGER.log('e', err);
          eventInfo.addAttribute("PayLoadProcessor", err);
          duration = -1;
        }

        // Maskings
        HttpMessage newRequest = httpTransaction.request;
        HttpMessage newResponse = httpTransaction.response;

        // newRequest and newResponse carry each rule's body result into the next rule, so several
        // matching rules mask the body cumulatively. The URL is chained the same way through url.
        for (MaskingRule rule : maskingFields) {
          if (rule != null) {

            final Collection<String> maskingValues = rule.maskedUrlKeys;
            if (!maskingValues.isEmpty() &&
                !TextUtils.isEmpty(url) &&
                !CollectionUtils.isCollectionNullOrEmpty(maskingValues)) {
              try {

                // Text fields Query+Path masking is supported Only
                final Uri uri = Uri.parse(url);
                if (uri != null) {
                  final Uri.Builder builder = uri.buildUpon();

                  // Clears the path so the segments appended below replace it instead of being
                  // added after the original ones.
                  builder.path(""); // Re-Create the path section from scratch
                  final List<String> pathSegments = new ArrayList<>(uri.getPathSegments());

                  for (int i = 0; i < pathSegments.size(); i++) {
                    final String pathSegment = pathSegments.get(i);
                    for (String key : maskingValues) {
                      if (pathSegment.equalsIgnoreCase(key)) {
                        // The segment following a matching key holds the value to mask
                        if (i + 1 < pathSegments.size()) {
                          final int l = pathSegments.get(i + 1).length();
                          pathSegments.set(i + 1, TextUtils.substring(new RepeatedChar('*', l), 0, l));
                          // Skips the masked segment so its new value is not itself tested as a
                          // key; the break then stops checking the other keys for this segment.
                          i++;
                        }
                        break;
                      }
                    }
                  }

                  for (String segment : pathSegments) {
                    builder.appendPath(segment); // Add the modified path segments (with masking)
                  }

                  builder.clearQuery(); // Clear the query parameters to rebuild them
                  // Every parameter is rebuilt in the order of this set, whether masked or not.
                  // Uri.getQueryParameter gives only the first value, so a repeated parameter
                  // comes back with a single value.
                  final Set<String> keys = uri.getQueryParameterNames();
                  for (String key : keys) {
                    // get the key first, so every parameter will be preserved even
                    // if not exists in the masking list.
                    String maskedValue = uri.getQueryParameter(key);

                    // Query parameters masking, case found in the list.
                    for (String v : maskingValues) {
                      if (key.equalsIgnoreCase(v)) {
                        // Keeps the value length, e.g. token=abcd becomes token=****.
                        final int maskedLen = maskedValue.length();
                        maskedValue = TextUtils.substring(new RepeatedChar('*', maskedLen),
                            0, maskedLen);
                        break;
                      }
                    }
                    builder.appendQueryParameter(key, maskedValue);
                  }

                  final Uri maskedUri = builder.build(); // Build the new URI with the masked path
                  if (maskedUri != null) {
                    url = maskedUri.toString(); // Update the URI path with the masked path
                  }
                }
              } catch (Exception e) {
                // On failure url keeps its previous value, so the rule's body and header masking
                // below still run.
                LOGGER.log('e', "Error masking URL: " + e.getMessage());
              }
            }

            newRequest = maskBody(newRequest, rule.requestRules);
            newResponse = maskBody(newResponse, rule.responseRules);
            maskHeaders(httpTransaction.request, rule);
            maskHeaders(httpTransaction.response, rule);
            removeExcludedHeaders(httpTransaction.request, rule);
            removeExcludedHeaders(httpTransaction.response, rule);
          }
        }
        // Written back to the original transaction before the new one is built from it, so the
        // processed payload carries the masked URL.
        httpTransaction.url = url;

        // With no matching rule, headers with a null key are still removed.
        if (maskingFields.isEmpty()) {
          removeExcludedHeaders(httpTransaction.request, null);
          removeExcludedHeaders(httpTransaction.response, null);
        }

        // Now, set the payload object with the new update.
        final ProcessedPayload newPayload = new ProcessedPayload(
            new HttpTransaction(httpTransaction.url, httpTransaction.method, httpTransaction.statusCode,
                newRequest, newResponse, duration, httpTransaction.startTime, httpTransaction.protocol),
            maxPayLoadSize);
        // The new transaction holds the masked bodies and checked duration, plus maxPayLoadSize as
        // applied by the last config update.
        eventInfo.processedPayload = newPayload;
      } else {

        // httpTransaction should not be null unless error.
        LOGGER.log('w', "Unexpected state: payload data is null for payload event");
        return ProcessResult.Discard;
      }
    }
    return ProcessResult.Processed;
  }

  @Override
  public final HashSet<String> getFlags() {
    // Returns the shared payload flag set from RemoteConfig, not a copy made here.
    return RemoteConfig.PAYLOAD_FLAGS;
  }

  @Override
  public final void apply2(RemoteConfig rc) {
    // Reads maxPayLoadSize from the "rawCapture" section, falling back to 4096; the cast requires
    // the stored value to be an Integer.
    this.maxPayLoadSize = (Integer) rc.getSection("rawCapture").getValue(4096, "maxPayLoadSize");

    // Replaces the filter's rules wholesale, so rules dropped from the config stop applying to
    // later events.
    this.urlFilter.maskingRules = PayloadFilter.parseMaskingRules(rc);
  }
}
