/*
 * Abstract binding for a profile card layout that keeps final references to 26 views: the card,
 * its header, info, status, bottom, details and footer areas, and the texts, images and buttons
 * inside them. Subclasses find the views in an inflated tree and hand them to the constructor,
 * which stores them unchanged. The `inflate` factory goes through the data binding library to
 * inflate the card layout and return its binding. No observable fields are declared, so nothing
 * here triggers a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

public abstract class BaseCardBinding extends ViewDataBinding {

    /**
     * Constant fixed at 0 by the static block below; nothing else in this class reads it.
     */
    public static final int DEFAULT_VALUE;

    // Views
    @NonNull
    public final CardView cardView;
    @NonNull
    public final CustomButton actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final CustomTextView nameText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CustomTextView ageText;
    @NonNull
    public final CustomTextView heightText;
    @NonNull
    public final CustomTextView locationText;
    @NonNull
    public final CircleImageView photoImage;
    @NonNull
    public final CustomButton messageButton;
    @NonNull
    public final ImageView favoriteImage;
    @NonNull
    public final RelativeLayout detailsLayout;
    @NonNull
    public final CustomButton callButton;
    @NonNull
    public final ImageView moreImage;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView thumbImage;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The view arguments must come in exactly this order, because each is assigned to the field of
     * the same position. A subclass that passes two views of the same type in swapped order will
     * compile but put references on the wrong fields.
     */
    public BaseCardBinding(Object bindingComponent, View root, CardView cardView, CustomButton actionButton, ImageView iconImage, RelativeLayout headerLayout, ImageView closeImage, ImageView shareImage, LinearLayout infoLayout, LinearLayout statusLayout, LinearLayout bottomLayout, CustomTextView nameText, ImageView badgeImage, CustomTextView ageText, CustomTextView heightText, CustomTextView locationText, CircleImageView photoImage, CustomButton messageButton, ImageView favoriteImage, RelativeLayout detailsLayout, CustomButton callButton, ImageView moreImage, RelativeLayout footerLayout, FrameLayout overlayFrame, CustomTextView titleText, CustomTextView subtitleText, View divider, ImageView thumbImage) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields, so
        // `onFieldChange` is never driven from here.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.infoLayout = infoLayout;
        this.statusLayout = statusLayout;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
        this.ageText = ageText;
        this.heightText = heightText;
        this.locationText = locationText;
        this.photoImage = photoImage;
        this.messageButton = messageButton;
        this.favoriteImage = favoriteImage;
        this.detailsLayout = detailsLayout;
        this.callButton = callButton;
        this.moreImage = moreImage;
        this.footerLayout = footerLayout;
        this.overlayFrame = overlayFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.thumbImage = thumbImage;
    }

    /**
     * Inflates the list-item card layout through `inflateInternal` with no binding component, so
     * the library's default component is used. With `attachToRoot` false, `root` only supplies
     * layout parameters and the view is not added to it.
     */
    @NonNull
    public static BaseCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.home_profile_list_item, root, attachToRoot, null);
    }
}
