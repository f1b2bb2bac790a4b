/*
 * Accessibility command that moves the bottom sheet to a fixed state captured at construction.
 */
package bottomsheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetClickAction implements AccessibilityViewCommand {

    public final BottomSheetBehavior sheet;
    public final int state;

    public SheetClickAction(BottomSheetBehavior bottomSheetBehavior, int state) {
        sheet = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public boolean perform(@NonNull View view, CommandArguments arguments) {
        sheet.setState(state);
        // Always reports the command as handled, whatever the arguments.
        return true;
    }
}
