package identity;

import java.util.UUID;

import app.agent.SessionIdProvider;

/**
 * Issues the id, and the key, of the current recording session.
 */
public final class IdentityProvider implements SessionIdProvider {
    public volatile String sessionId;
    public volatile String sessionKey;

    public void regenerate() {
        sessionId = UUID.randomUUID().toString();
        sessionKey = UUID.randomUUID().toString();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }
}
