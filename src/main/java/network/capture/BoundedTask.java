package network.capture;

/**
 * Work of which only a bounded number may be scheduled at once.
 */
public interface BoundedTask extends Runnable {
}
