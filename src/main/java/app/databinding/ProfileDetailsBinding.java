package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Base for the payment option header: titles, price texts and the rows that hold them.
 */
public abstract class ProfileDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final LinearLayout offerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final CustomTextView priceText;
    @NonNull
    public final CustomTextView amountText;

    public ProfileDetailsBinding(Object bindingComponent, View root, CustomTextView titleText, LinearLayout titleLayout,
            CustomTextView subtitleText, LinearLayout offerLayout, LinearLayout contentLayout, LinearLayout priceLayout,
            TextView labelOne, TextView labelTwo, TextView labelFour, TextView labelThree, TextView noteText,
            TextView footerText, CustomTextView priceText, CustomTextView amountText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.titleLayout = titleLayout;
        this.subtitleText = subtitleText;
        this.offerLayout = offerLayout;
        this.contentLayout = contentLayout;
        this.priceLayout = priceLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelFour = labelFour;
        this.labelThree = labelThree;
        this.noteText = noteText;
        this.footerText = footerText;
        this.priceText = priceText;
        this.amountText = amountText;
    }
}
