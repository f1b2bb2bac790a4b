package app.rules;

import java.util.Collection;
import java.util.List;

/**
 * Which requests network capture records: by host, content type and URL pattern, with how much
 * of a payload it keeps and for what share of requests.
 */
public final class UrlRule {
    public final int maxPayloadSize;
    public final int sampleRate;
    public final Collection statusCodes;
    public final Collection hosts;
    public final Collection contentTypes;
    public final List urlRegexToInclude;
    public final List urlRegexToExclude;

    public UrlRule(int maxPayloadSize, int sampleRate, Collection statusCodes, Collection hosts,
                   Collection contentTypes, List urlRegexToInclude, List urlRegexToExclude) {
        this.maxPayloadSize = maxPayloadSize;
        this.sampleRate = sampleRate;
        this.statusCodes = statusCodes;
        this.hosts = hosts;
        this.contentTypes = contentTypes;
        this.urlRegexToInclude = urlRegexToInclude;
        this.urlRegexToExclude = urlRegexToExclude;
    }
}
