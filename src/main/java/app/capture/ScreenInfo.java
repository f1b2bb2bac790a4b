/*
 * Immutable holder for a screen's name, label, index and enabled flag; note that the constructor
 * takes enabled before index.
 */
package app.capture;

public final class ScreenInfo
{
    public final String name;
    public final String label;
    public final int index;
    public final boolean enabled;
    
    public ScreenInfo(final String name, final String label, final boolean enabled, final int index) {
        this.name = name;
        this.label = label;
        this.index = index;
        this.enabled = enabled;
    }
}
