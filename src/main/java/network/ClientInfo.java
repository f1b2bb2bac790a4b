package network;

import java.util.HashMap;

/**
 * Receives the report server's answer to a request.
 */
public interface ClientInfo {
    void onFailure(String reason);

    void onResponse(HashMap responseMap, boolean localExecution);
}
