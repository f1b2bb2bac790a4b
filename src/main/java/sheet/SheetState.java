/*
 * Parcelable contract exposing a sheet's hideability, offsets, ratio, size limits, peek heights,
 * flags, state and insets; only the max height and the state can be set.
 */
package sheet;

import android.os.Parcelable;

public interface SheetState  extends Parcelable {

    boolean isHideable();

    float getExpandedOffset();

    float getHalfExpandedOffset();

    float getHalfExpandedRatio();

    int getMaxWidth();
    int getMinWidth();
    int getMaxHeight();
    int getMinHeight();

    void setMaxHeight(int maxHeight);

    int getMinPeekHeight();

    int getPeekHeight();

    int getFlags();


    int getState();

    void setState(int state);

    int getTopInset();

    int getLeftInset();

    int getBottomInset();

}
