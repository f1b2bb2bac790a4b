/*
 * A Material edge treatment that stores four float values for the cradle margin, corner radius,
 * vertical offset and horizontal offset.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class BottomAppBarSavedState extends EdgeTreatment implements Cloneable {
    public float fabCradleMargin;
    public float fabCradleRoundedCornerRadius;
    public float cradleVerticalOffset;
    public float horizontalOffset;
}
