package app.gesture;

/**
 * The touch points of one user interaction.
 */
public interface InteractionInfo {
}
