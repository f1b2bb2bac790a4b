/*
 * Turns the "rawCapture" section of a remote configuration into two rule lists and answers capture
 * questions from them. apply2 rebuilds maskingRules and filterRules for each non-empty
 * configuration. When filteringRules is present, it folds the top-level hosts, statusCodes,
 * contentType and urlRegex into one extra filtering rule; otherwise they form a single default
 * rule. shouldReport and matchesHeaderPayload then test a URL and a list of content-type headers
 * against one UrlRule, and filter returns the masking rules whose pattern finds a match in a URL.
 * The static caseSensitive flag, set by apply2, decides how later patterns are compiled.
 */
package network.capture;

import app.rules.UrlRule;
import app.config2.Configuration2;
import app.config2.EmptyConfig;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;

import app.util2.CollectionUtils;
import app.util2.MaskingConfig;

import android.text.TextUtils;

import logging.Logger;
import logging.LoggerFactory;

import telemetry.report.FieldRule;
import masking.MaskingRule;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Upload policy deciding which HTTP calls get their payload captured, built from the
 * "rawCapture" configuration: filtering rules (hosts, status codes, content types,
 * <b>urlRegexToInclude</b> and <b>urlRegexToExclude</b>) and masking rules.
 */
public final class PayloadFilter implements UploadPolicy {
    public static final Logger log = LoggerFactory.getLogger(PayloadFilter.class);
    /**
     * Default status codes for a rule that lists none: 400 to 417 and 500 to 505, 24 codes in all.
     */
    public static final List retryStatusCodes = Arrays.asList(400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 411, 412, 413, 414, 415, 416, 417, 500, 501, 502, 503, 504, 505);
    /**
     * Any URL containing thickclient anywhere is never captured, whatever the rule says.
     */
    public static final Pattern thickClientPattern = Pattern.compile("thickclient");
    /**
     * Static, so apply2 on one instance changes how every instance compiles patterns afterwards.
     * apply2 stores the negation of caseSensitiveRegex here, and a true value compiles patterns
     * with case-insensitive matching.
     */
    public static boolean caseSensitive = true;
    /**
     * Maps masking actionType names to the flag stored in each FieldRule; names not listed here
     * get flag 0.
     */
    public static final HashMap actionFlags = new HashMap();
    static {
        actionFlags.put("dropPayload", 1);
        actionFlags.put("maskField", 2);
    }
    /**
     * apply2 replaces this list with a new one rather than changing it, so a reader still
     * iterating the old list is not affected by a rebuild.
     */
    public ArrayList maskingRules = new ArrayList();
    public final ArrayList thickClientPatterns = new ArrayList();
    {
        thickClientPatterns.add(0, Pattern.compile("thickclient"));
    }
    public ArrayList<UrlRule> filterRules = new ArrayList<>();
    /**
     * Returns on the first pattern whose find() succeeds, so an unanchored pattern such as /login
     * matches anywhere in the URL. A pattern that throws is logged and skipped rather than failing
     * the whole test. An empty collection yields false.
     */
    public static boolean matchesAny(Collection patterns, String url) {
        Logger logger = log;
        Iterator iterator = patterns.iterator();
        while (iterator.hasNext()) {
            Pattern p = (Pattern) iterator.next();
            try {
                Matcher matcher = p.matcher(url);
                if (matcher.find()) {
                    logger.log('d', " filter Payload event for matcher=%s", matcher);
                    return true;
                }
            } catch (Exception e) {
                logger.log('e', "failed to matches for url=%s",url);
            }
        }
        return false;
    }
    /**
     * @return true if the call should be captured
     */
    public static boolean shouldReport(UrlRule urlRule, URL url) {
        // A null URL, an empty string form, or a thickclient URL is never captured.
        if (url == null) {
            return false;
        } else {
            final String urlStr = url.toString();
            if (TextUtils.isEmpty(urlStr) || thickClientPattern.matcher(urlStr).find()) {
                log.log('w', " filter out empty OR thickClient url =%s",url);
                return false;
            } else {
                final String host = url.getHost();
                // The host test applies only when the rule lists hosts. A host passes if it
                // contains any entry as a substring, so route shop accepts both shop.internal and
                // myshop.local. When hosts are listed, a URL without a host is rejected.
                if (!CollectionUtils.isCollectionNullOrEmpty(urlRule.hosts)) {
                    if (host == null) {
                        return false;
                    } else {
                        boolean containsHosts = false;
                        final Iterator iterator = urlRule.hosts.iterator();
                        while (iterator.hasNext()) {
                            String route = (String) iterator.next();
                            if (host.contains(route)) {
                                containsHosts = true;
                                break;
                            }
                        }
                        if (!containsHosts) {
                            return false;
                        }
                    }
                }
                final String urlToString = url.toString();
                final Collection urlRegexToInclude  = urlRule.urlRegexToInclude;
                final Collection urlRegexToExclude  = urlRule.urlRegexToExclude;
                // A true shouldFilter means the URL is dropped. With only include patterns, the
                // URL must match one of them. With exclude patterns, the URL is dropped if any of
                // them matches, and include patterns are then ignored. With neither list set, the
                // URL is kept.
                boolean shouldFilter = false;
                if (!CollectionUtils.isCollectionNullOrEmpty(urlRegexToInclude)
                        || !CollectionUtils.isCollectionNullOrEmpty(urlRegexToExclude)) {
                    if(!CollectionUtils.isCollectionNullOrEmpty(urlRegexToInclude) && CollectionUtils.isCollectionNullOrEmpty(urlRegexToExclude)){
                        boolean  matchesInclude = matchesAny(urlRegexToInclude, urlToString);
                        shouldFilter = !matchesInclude;
                    } else if(!CollectionUtils.isCollectionNullOrEmpty(urlRegexToExclude)){
                        if(!CollectionUtils.isCollectionNullOrEmpty(urlRegexToInclude) && !CollectionUtils.isCollectionNullOrEmpty(urlRegexToExclude)){
                            log.log('s',"error rawConfig contains both urlRegexToInclude and urlRegexToExclude applying urlRegexToExclude logic ONLY");
                        }
                        shouldFilter = matchesAny(urlRegexToExclude, urlToString);
                    }
                }
                return !shouldFilter;
            }
        }
    }
    /**
     * @return TRUE iff the payload should be captured.
     */
    public static boolean matchesHeaderPayload(UrlRule urlRule, List list) {
        // A rule without content types, or a response without content-type values, accepts the
        // payload. Otherwise a substring match decides: with types [json], a header of
        // application/json; charset=utf-8 is accepted and text/html is not.
        final Collection contentType  = urlRule.contentTypes;
        if (CollectionUtils.isCollectionNullOrEmpty(contentType) || CollectionUtils.isCollectionNullOrEmpty(list)) {
            return true;
        } else {
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String h = (String) iterator.next();
                final Iterator iter = contentType.iterator();
                while (iter.hasNext()) {
                    String type = (String) iter.next();
                    if (h.contains(type)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
    /**
     * Reads the actions under request or response of one masking entry; a missing section gives an
     * empty set. Each action becomes a FieldRule holding the pattern's bytes in the platform
     * default charset plus the actionType flag. For example, maskField gives 2 and an unknown type
     * gives 0.
     */
    public static TreeSet parseMaskingActions(String parentKey, RemoteConfig rawConfig) {
        RemoteConfig actions = rawConfig.getSection(parentKey);
        TreeSet res = new TreeSet();
        if(!actions.isEmpty()){
            List list = actions.getConfigurations("actions");
            Iterator iterator = list.iterator();
            while (iterator.hasNext()){
                RemoteConfig rem = (RemoteConfig) iterator.next();
                String actionType = (String)rem.getValue("", "actionType");
                String pattern = (String)rem.getValue("", "pattern");
                int flags = 0;
                if (actionFlags.containsKey(actionType)){
                    flags = ( Integer ) actionFlags.get(actionType);
                }
                res.add(new FieldRule(pattern.getBytes(), flags));
            }
        }
        return res;
    }
    /**
     * Builds one MaskingRule per non-empty entry under rawCapture.masking. Any exception while
     * building an entry, such as an invalid urlRegex, is logged and drops only that entry.
     */
    public static ArrayList parseMaskingRules(RemoteConfig config){
        ArrayList list = new ArrayList();
        RemoteConfig rawCapture = config.getSection("rawCapture");
        if(!rawCapture.isEmpty()){
            List getOfMasking = rawCapture.getConfigurations("masking");
            Iterator iterator = getOfMasking.iterator();
            while (iterator.hasNext()){
                RemoteConfig rem = (RemoteConfig) iterator.next();
                if(!rem.isEmpty()){
                    String urlRegex = (String)rem.get("urlRegex");
                    try{
                        TreeSet reqRes = parseMaskingActions("request", rem );
                        TreeSet resRes = parseMaskingActions("response", rem );
                        Collection headersToExclude = rem.getCollection(Collections.emptyList(), "headersToExclude");
                        Collection headersToMask = rem.getCollection(Collections.emptyList(), "headersToMask");
                        Collection urlPathAndParamsToMask = rem.getCollection(Collections.emptyList(), "urlPathAndParamsToMask");
                        // Flag value 2 is Pattern.CASE_INSENSITIVE, the same choice
                        // parseUrlPatterns makes from caseSensitive, so both kinds of pattern
                        // follow the same case rule.
                        int patternFlags = caseSensitive ? 2 : 0;
                        list.add(
                                new MaskingRule(
                                        Pattern.compile(urlRegex, patternFlags),
                                        reqRes,
                                        resRes,
                                        headersToExclude,
                                        headersToMask,
                                        urlPathAndParamsToMask));
                    } catch (Exception e) {
                        log.log('e', "failed to compile regular expression=%s",new Object[]{urlRegex,e});
                    }

                }
            }
        }
        return list;
    }
    /**
     * Compiles the regular expressions listed under the given key.
     */
    public ArrayList parseUrlPatterns(String key, RemoteConfig rawConfig ) {
        // A missing key yields an empty set and so an empty list. Each entry must be a String. A
        // regex that fails to compile is logged and skipped, so one bad entry does not drop the
        // others.
        final Collection urlsRegex = rawConfig.getCollection(Collections.emptySet(), key);
        final ArrayList patterns = new ArrayList();
        Logger log = this.log;
        Iterator iterator = urlsRegex.iterator();
        while(iterator.hasNext()){
            Object it = iterator.next();
            String urlRegex = (String)it;
            try {
                patterns.add(Pattern.compile(urlRegex, caseSensitive ? Pattern.CASE_INSENSITIVE : 0));
            }catch(Exception e ){
                log.log('e', "failed to compile regular expression=%s", urlRegex);
            }
        }
        if(patterns.isEmpty()){
            log.log('d',"no urls in key: %s, regular expression filter received" , key);
        } else {
            log.log('d',"received new url in key: %s filters =%s" , key , thickClientPatterns);
        }
        return patterns;
    }
    /**
     * Gets flags.
     * @return the set of flags the URL filtering policy care about.
     */
    @Override
    public HashSet getFlags() {
        // Returns the shared default set from RemoteConfig; this policy adds no flags of its own.
        return RemoteConfig.DEFAULT_FLAGS;
    }
    /**
     * Rebuilds the masking and filtering rules from the given configuration, unless it is the
     * empty configuration.
     */
    @Override
    public void apply2(RemoteConfig rawConfig) {
        // Identity comparison with the EMPTY singleton: only that instance is ignored, and the
        // previous rules then stay in place.
        if (rawConfig != EmptyConfig.EMPTY) {
            // Masking rules are rebuilt before caseSensitive is read below, so they compile with
            // the value left by the previous apply2.
            maskingRules = parseMaskingRules(rawConfig);
            filterRules = new ArrayList();
            RemoteConfig rawCapture = rawConfig.getSection("rawCapture");
            if (!rawCapture.isEmpty()) {
                Map map = rawCapture.asMap();
                // When filteringRules exists, the top-level hosts, statusCodes, contentType and
                // urlRegex values are copied into one more filtering rule. urlRegex is renamed
                // urlRegexToExclude, so top-level patterns act as exclusions.
                if(map.containsKey("filteringRules")){
                    HashMap map2 = new HashMap();
                    Object temp  = null;
                    if(map.containsKey("hosts")){
                        temp = map.get("hosts");
                        map2.put("hosts",temp);
                    }
                    if(map.containsKey("statusCodes")){
                        temp = map.get("statusCodes");
                        map2.put("statusCodes", temp );
                    }
                    if(map.containsKey("contentType")){
                        temp = map.get("contentType");
                        map2.put("contentType", temp );
                    }
                    if(map.containsKey("urlRegex")){
                        temp = map.get("urlRegex");
                        map2.put("urlRegexToExclude", temp );
                    }
                    // The extra rule is appended to the filteringRules collection inside the map
                    // returned by asMap. rawCapture is then rebuilt from that map so
                    // getConfigurations below sees the new rule. Nothing is added when none of the
                    // four keys exists.
                    if(!CollectionUtils.isMapNullOrEmpty(map2)){
                        ( (Collection) map.get("filteringRules")).add(map2);
                        rawCapture = new Configuration2(map, 0, MaskingConfig.instance);
                    }
                }
            }
            // caseSensitiveRegex defaults to false, so caseSensitive defaults to true.
            caseSensitive = ! ( (boolean) rawCapture.getValue(false, "caseSensitiveRegex") );
            ArrayList filterRules = new ArrayList();
            // Rule entries inherit this limit, which is 4 * 1024 = 4096 bytes when the section
            // sets none.
            Integer defaultMaxPayloadSize = (Integer) rawCapture.getValue(4 * 1024, "maxPayLoadSize");
            int defaultMaxPayload = defaultMaxPayloadSize;
            Collection rules = rawCapture.getConfigurations("filteringRules");
            boolean isRulesEmpty = CollectionUtils.isCollectionNullOrEmpty(rules);
            // isRulesEmpty ^ true is the negation, so the loop runs only when rules exist.
            if (isRulesEmpty ^ true) {
                Collection collection = rules;
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    Object it = iterator.next();
                    RemoteConfig rem = (RemoteConfig) it;
                    int maxPayLoadSize = (Integer) rem.getValue(defaultMaxPayloadSize, "maxPayLoadSize");
                    // A missing sampleRate gives 100, and one outside 0 to 100 is reset to 100. So
                    // 150 and -5 both become 100, while 30 stays 30.
                    Integer sampleRate = (Integer) rem.getValue(100, "sampleRate");
                    Integer value = null;
                    if (sampleRate != null) {
                        value = sampleRate;
                        if((value < 0 || value > 100)) {
                            sampleRate = 100;
                        }
                    } else {
                        sampleRate = 100;
                    }
                    // Status codes default to retryStatusCodes. Hosts and contentType default to
                    // empty, which shouldReport and matchesHeaderPayload treat as no restriction.
                    Collection statusCodes = rem.getCollection(retryStatusCodes, "statusCodes");
                    Collection hosts = rem.getCollection(Collections.emptySet(), "hosts");
                    Collection contentTypes = rem.getCollection(Collections.emptySet(), "contentType");
                    ArrayList urlRegexToInclude = parseUrlPatterns("urlRegexToInclude",rem);
                    ArrayList urlRegexToExclude = parseUrlPatterns("urlRegexToExclude",rem);
                    filterRules.add(new UrlRule(maxPayLoadSize, sampleRate, statusCodes, hosts, contentTypes, urlRegexToInclude, urlRegexToExclude));
                }
            } else {
                Collection statusCodes = rawCapture.getCollection(retryStatusCodes, "statusCodes");
                Collection hosts = rawCapture.getCollection(Collections.emptySet(), "hosts");
                Collection contentTypes = rawCapture.getCollection(Collections.emptySet(), "contentType");
                ArrayList eventTypes = parseUrlPatterns("urlRegex", rawCapture);
                // Without filteringRules, one rule covers everything: sample rate 100, no include
                // patterns, and the top-level urlRegex entries as exclusions.
                UrlRule newUrlRule = new UrlRule(defaultMaxPayload, 100, statusCodes, hosts, contentTypes, (List) Collections.EMPTY_LIST, eventTypes);
                filterRules.add(newUrlRule);
            }
           // The new list is assigned in one step, after it is fully built.
           this.filterRules = filterRules;
        }
    }

    /** The masking rules whose URL pattern matches the url. */
    public List<MaskingRule> filter(String url) {
        // Every matching rule is returned, in configuration order. A null URL or no match yields
        // an empty list rather than null.
        ArrayList<MaskingRule> matching = new ArrayList<>();
        if (url != null) {
            for (Object rule : maskingRules) {
                if (((MaskingRule) rule).urlPattern.matcher(url).find()) {
                    matching.add((MaskingRule) rule);
                }
            }
        }
        return matching;
    }
}
