package masking;

import java.util.Collection;
import java.util.regex.Pattern;

import telemetry.report.FieldRule;

/**
 * How the captured traffic of matching URLs is masked: body rules for request and response,
 * headers left out or masked, and URL path segments and parameters masked.
 */
public final class MaskingRule {
    public final Pattern urlPattern;
    public final Collection<FieldRule> requestRules;
    public final Collection<FieldRule> responseRules;
    public final Collection<String> excludedHeaders;
    public final Collection<String> maskedHeaders;
    public final Collection<String> maskedUrlKeys;

    public MaskingRule(Pattern urlPattern, Collection requestRules, Collection responseRules,
                       Collection excludedHeaders, Collection maskedHeaders, Collection maskedUrlKeys) {
        this.urlPattern = urlPattern;
        this.requestRules = requestRules;
        this.responseRules = responseRules;
        this.excludedHeaders = excludedHeaders;
        this.maskedHeaders = maskedHeaders;
        this.maskedUrlKeys = maskedUrlKeys;
    }
}
