/*
 * Base binding for a card row layout that exposes 28 views: panels, rows, buttons, text views,
 * images and a divider. A concrete subclass locates the views and hands them to the constructor,
 * which stores each one in a matching public final field. The static inflate method inflates
 * R.layout.top_recycler_row and returns the binding created for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

public abstract class ProfileLayoutBinding extends ViewDataBinding {

    /**
     * Assigned in the static block below, so it is not a compile-time constant. Classes that use
     * it read 0 at run time instead of copying the value in.
     */
    public static final int DEFAULT_VALUE;

    // view bindings
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final RelativeLayout sidePanel;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final CustomTextView detailText;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;
    @NonNull
    public final CustomTextView labelThree;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final RelativeLayout badgePanel;
    @NonNull
    public final CustomButton primaryButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout layoutOne;
    @NonNull
    public final RelativeLayout layoutTwo;
    @NonNull
    public final RelativeLayout layoutThree;
    @NonNull
    public final CustomButton secondaryButton;
    @NonNull
    public final RelativeLayout layoutFour;
    @NonNull
    public final RelativeLayout layoutFive;
    @NonNull
    public final RelativeLayout layoutSix;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final View dividerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are stored positionally. Swapping two of the same type, such as the three
     * LinearLayout rows or the six numbered RelativeLayouts, still compiles but binds the wrong
     * views.
     */
    public ProfileLayoutBinding(Object dexterCompiler, View container, CardView cardContainer,
                                   CustomButton actionButton, ImageView photoImage,
                                   RelativeLayout leftPanel, LinearLayout infoLayout,
                                   RelativeLayout rightPanel, RelativeLayout sidePanel,
                                   CustomTextView titleText, LinearLayout firstRow,
                                   LinearLayout secondRow, CustomTextView detailText,
                                   LinearLayout thirdRow, CustomTextView labelOne,
                                   CustomTextView labelTwo, CustomTextView labelThree,
                                   CircleImageView avatarImage, RelativeLayout badgePanel,
                                   CustomButton primaryButton, ImageView iconImage,
                                   RelativeLayout layoutOne, RelativeLayout layoutTwo,
                                   RelativeLayout layoutThree, CustomButton secondaryButton,
                                   RelativeLayout layoutFour, RelativeLayout layoutFive,
                                   RelativeLayout layoutSix, TextView headerText, View dividerView
    ) {
        // No observable local fields are registered with ViewDataBinding.
        super(dexterCompiler, container, 0);
        this.cardContainer = cardContainer;
        this.actionButton = actionButton;
        this.photoImage = photoImage;
        this.leftPanel = leftPanel;
        this.infoLayout = infoLayout;
        this.rightPanel = rightPanel;
        this.sidePanel = sidePanel;
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.detailText = detailText;
        this.thirdRow = thirdRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.avatarImage = avatarImage;
        this.badgePanel = badgePanel;
        this.primaryButton = primaryButton;
        this.iconImage = iconImage;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.secondaryButton = secondaryButton;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.headerText = headerText;
        this.dividerView = dividerView;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters. inflateInternal's generic result is cast to this type at the call site,
     * so the layout must map to a ProfileLayoutBinding subclass or a ClassCastException follows.
     */
    @NonNull
    public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The null last argument means no DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.top_recycler_row, root, attachToRoot, null);
    }
}
