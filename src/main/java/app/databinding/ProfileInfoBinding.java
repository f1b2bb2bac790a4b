/*
 * Declares a profile info layout's image and two CustomTextViews and the ProfileInfoModel variable
 * they show; the model is stored in a public field and set through the abstract setProfileInfo,
 * which the implementation uses to mark it dirty and request a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.helpers.CustomTextView;

public abstract class ProfileInfoBinding extends ViewDataBinding {

    public ProfileInfoModel profileInfo;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CustomTextView nameView;
    @NonNull
    public final CustomTextView detailView;

    public ProfileInfoBinding(Object _bindingComponent, View _root
        , ImageView imageView, CustomTextView nameView, CustomTextView detailView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    public abstract void setProfileInfo(ProfileInfoModel profileInfo);
}
