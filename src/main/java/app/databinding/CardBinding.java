package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a selectable payment-option card; the root's tag names the option.
 */
public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView proEdit;
    @NonNull
    public final ImageView pList;
    @NonNull
    public final FrameLayout pInfo;
    @NonNull
    public final TextView pProfile;
    @NonNull
    public final LinearLayout pStatus;
    @NonNull
    public final TextView pTitle;
    @NonNull
    public final ImageView upgrade;

    public CardBinding(Object bindingComponent, View root, ImageView proEdit, ImageView pList, FrameLayout pInfo,
            TextView pProfile, LinearLayout pStatus, TextView pTitle, ImageView upgrade) {
        super(bindingComponent, root, 0);
        this.proEdit = proEdit;
        this.pList = pList;
        this.pInfo = pInfo;
        this.pProfile = pProfile;
        this.pStatus = pStatus;
        this.pTitle = pTitle;
        this.upgrade = upgrade;
    }
}
