/*
 * Declares the menu layout's typed view references: two image views, two linear containers, two
 * relative panels and a title. The constructor only stores them and registers zero observable
 * local fields, and a subclass maps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarOne;
    @NonNull
    public final ImageView avatarTwo;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final TextView titleText;

    /**
     * Views arrive by position and come in same-typed pairs, so swapping the two views of a pair
     * still compiles but binds the wrong view.
     */
    public MenuBinding(Object _bindingComponent, View _root,
            ImageView avatarOne, ImageView avatarTwo, LinearLayout leftContainer, LinearLayout rightContainer,
            RelativeLayout leftPanel, RelativeLayout rightPanel,
            TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
    }
}
