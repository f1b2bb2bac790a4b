package app.event;

/**
 * The encoded pixels of a captured screen.
 */
public final class VisualPayload {
    public final byte[] data;
    public final int size;

    public VisualPayload(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }
}
