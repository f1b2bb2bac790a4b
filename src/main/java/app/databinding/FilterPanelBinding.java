/*
 * Abstract holder for the sixteen views of a filter panel, each stored in a public final field by
 * the constructor. The views are six buttons, three icons, four text views, a custom check box,
 * the options card and the root LinearLayout. No observable slots are registered, so a subclass
 * has no observable changes to track.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomCheckBox;
import com.google.android.material.card.MaterialCardView;

public abstract class FilterPanelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final AppCompatButton backButton;
    @NonNull
    public final AppCompatButton optionTwoButton;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final AppCompatButton applyButton;
    @NonNull
    public final AppCompatButton resetButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatButton optionOneButton;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final MaterialCardView optionsCard;
    @NonNull
    public final AppCompatButton optionThreeButton;
    @NonNull
    public final CustomCheckBox agreeCheckBox;
    @NonNull
    public final TextView titleText;

    /**
     * This parameter order is the order that FilterOptionsBinding's casts must follow.
     */
    public FilterPanelBinding(Object obj, View view, AppCompatButton backButton,
                              AppCompatButton applyButton, AppCompatButton resetButton,
                              AppCompatButton optionOneButton, AppCompatButton optionTwoButton,
                              AppCompatButton optionThreeButton, CustomCheckBox agreeCheckBox,
                              ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                              LinearLayout optionsLayout, MaterialCardView optionsCard,
                              TextView titleText, TextView captionText, TextView hintText, TextView footerText

    ) {
        // The 0 passed up is the observable-slot count; in line with this, FilterOptionsBinding's
        // onFieldChange always returns false.
        super(obj, view, 0);
        // Each field is assigned from the parameter of the same name, so the field declaration
        // order above has no effect on which view lands where.
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
        this.optionThreeButton = optionThreeButton;
        this.agreeCheckBox = agreeCheckBox;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.optionsLayout = optionsLayout;
        this.optionsCard = optionsCard;
        this.titleText = titleText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
