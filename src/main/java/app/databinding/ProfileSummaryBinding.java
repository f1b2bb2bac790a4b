/*
 * Declares the profile summary layout's six text views plus two variables, a DashListener and a
 * ProfileInfoModel, that a subclass binds. The constructor stores the views and registers zero
 * observable local fields. The abstract setters leave dirty tracking and rebinding to the
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.helpers.CustomTextView;

import com.brinora.helpers.DashListener;

public abstract class ProfileSummaryBinding extends ViewDataBinding {
    /**
     * Both variables are plain fields that stay null until their setters run. ProfileCardBinding
     * reads them in its binding pass and its click callback.
     */
    public DashListener listener;
    public ProfileInfoModel profileInfo;

    @NonNull
    public final CustomTextView ageText;
    @NonNull
    public final CustomTextView cityText;
    @NonNull
    public final CustomTextView countText;
    @NonNull
    public final CustomTextView dateText;
    @NonNull
    public final CustomTextView statusText;
    @NonNull
    public final CustomTextView nameText;

    public ProfileSummaryBinding(Object _bindingComponent, View _root,
            CustomTextView ageText, CustomTextView cityText, CustomTextView countText, CustomTextView dateText, CustomTextView statusText, CustomTextView nameText) {
        super(_bindingComponent, _root, 0);
        this.ageText = ageText;
        this.cityText = cityText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.nameText = nameText;
    }

    public abstract void setProfileInfo(ProfileInfoModel profileInfo);

    public abstract void setListener(DashListener listener);
}
