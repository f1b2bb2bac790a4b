package failure;

/**
 * The agent's failure; every error the public entry points pass on is one.
 */
public class AgentException extends RuntimeException {
    public AgentException(String message) {
        super(message);
    }

    public AgentException(Throwable cause) {
        super(cause);
    }
}
