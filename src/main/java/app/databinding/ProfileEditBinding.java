/*
 * Abstract holder for the views of an input dialog and the InputDialogViewModel bound to them. The
 * constructor stores sixteen views in public final fields and registers three observable slots.
 * Subclasses set viewModel in setViewModel and read it when binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import viewmodel.InputDialogViewModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton cancelButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final CustomTextView subtitleText;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomEditText inputField;
    @NonNull
    public final CustomButton saveButton;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final CustomTextView hintText;
    @NonNull
    public final CustomTextView footerText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final CustomButton nextButton;
    @NonNull
    public final CustomButton skipButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final ImageView iconView;
    /**
     * Not final and null until setViewModel runs; every read in ProfileDetailBinding2 checks it
     * for null before use.
     */
    public InputDialogViewModel viewModel;

    public ProfileEditBinding(Object obj, View view, CustomButton saveButton, CustomButton cancelBtn,
                              CustomButton nextButton, ImageView iconBack, ImageView bottomImg,
                              CustomButton btnAddPhoto, CustomTextView editText, CustomEditText beneText, ImageView closeIcon,
                              CustomTextView textTitle, CustomTextView txtAttendee, CustomTextView txtDollarRange,
                              ConstraintLayout mainView, MaterialCardView linerror, TextView tvOldPass, TextView tvNewPass) {
        // Three observable slots, which ProfileDetailBinding2 uses as local ids 0, 1 and 2 for
        // viewModel.inputText, message and buttonText.
        super(obj, view, 3);

        // Many parameter names differ from their fields, and assignment is by position: for
        // example, bottomImg becomes iconView, btnAddPhoto skipButton, editText titleText and
        // beneText inputField.
        this.saveButton = saveButton;
        this.cancelButton = cancelBtn;
        this.nextButton = nextButton;
        this.avatarView = iconBack;
        this.iconView = bottomImg;
        this.skipButton = btnAddPhoto;
        this.titleText = editText;
        this.inputField = beneText;
        this.closeIcon = closeIcon;
        this.subtitleText = textTitle;
        this.footerText = txtAttendee;
        this.hintText = txtDollarRange;
        this.rootLayout = mainView;
        this.cardView = linerror;
        this.labelOne = tvOldPass;
        this.labelTwo = tvNewPass;
    }

    /**
     * ProfileDetailBinding2's version stores the model, sets bit 8 in dirtyFlags and requests a
     * rebind.
     */
    public abstract void setViewModel(InputDialogViewModel viewModel);
}
