package com.brinora.view.editprofile;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.brinora.R;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.BaseActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.viewmodel.editprofile.EditProfileNewViewModel;

import app.callbacks.DateWheelPopup;
import app.databinding.BaseEditProfileBinding;
import app.editprofile.callbacks.AgeSliderListener;
import app.editprofile.callbacks.EditProfileClickHandler;

/**
 * The member's own profile at a glance: the name, edited in place (tapped to edit, tapped again to
 * finish), the age, set on the date wheel, and how complete the profile is (the bar fills up to it).
 */
public class EditProfileNew extends BaseActivity {
    public BaseEditProfileBinding mBinding;
    public int percentValue;
    public DateWheelPopup datePopup;
    /** Wheel positions last scrolled to, restored when the date wheel opens again. */
    public int selectedDay, selectedMonth, selectedYear, birthYear;
    public boolean dateChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.mvvm_edit_profile_new);
        mBinding.setViewModel(new EditProfileNewViewModel());
        mBinding.firstEdit.setText(Constants.LOGIN_DOMAIN_NAME);
        mBinding.firstEdit.setOnClickListener(new EditProfileClickHandler("NAME", mBinding.firstEdit, this, 0));
        mBinding.secondEdit.setOnClickListener(new EditProfileClickHandler("AGE", mBinding.secondEdit, this, 0));
        ProfileInfoModel profile = HomeScreenActivity.profileInfo;
        ValueAnimator completeness = ValueAnimator.ofInt(0, profile == null ? 0 : profile.PCSVALUE);
        completeness.addUpdateListener(new AgeSliderListener(this));
        completeness.start();
    }

    /** Red and green light mixed: red for a thin profile, through yellow, to green for a full one. */
    public int colorOf(int red, int green) {
        return Color.rgb(red, green, 0);
    }

    /** The field becomes editable, with the keyboard up. */
    public void enableEditing(EditText field) {
        field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        CommonUtilities.getInstance().showSoftKeyboard(this, field);
    }
}
