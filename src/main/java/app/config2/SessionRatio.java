/*
 * Exposes a pair of integer ratio bounds, a minimum and a maximum.
 */
package app.config2;

public interface SessionRatio {
    int getMinRatio();

    int getMaxRatio();
}
