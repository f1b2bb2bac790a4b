package app.bottombar;

import shape.ShapeEdge;

/**
 * All four values are plain floats that read 0f until assigned.
 */
public final class BottomAppBarSavedState extends ShapeEdge implements Cloneable {
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float cradleVerticalOffset;
    public float horizontalOffset;
}
