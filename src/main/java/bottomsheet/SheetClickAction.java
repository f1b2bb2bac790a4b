package bottomsheet;

import P.l_2;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetClickAction implements l_2 {

    public final BottomSheetBehavior sheet;
    public final int state;

    public SheetClickAction(BottomSheetBehavior bottomSheetBehavior, int state) {
        sheet = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public boolean a(@NonNull View view) {
        sheet.J(state);
        // Always reports the action as handled after requesting the captured state.
        return true;
    }
}
