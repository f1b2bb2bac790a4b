package network.capture;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

/**
 * What a monitored connection reports about its request and response.
 */
public interface ConnectionMetrics {
    URL getConnectionUrl();

    long getRequestStartTime();

    int getStatusCode() throws IOException;

    long getHeaderContentLength();

    long getRequestContentLength();

    HashMap getHeaderFieldsCopy();

    HashMap getRequestPropertiesMap();

    long getCompletionTime();

    CapturingOutputStream getCapturedOutput();
}
