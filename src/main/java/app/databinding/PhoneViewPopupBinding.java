package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;

/**
 * Base for the view-phone-number popup: the member's photo, four texts from the view model, the
 * call row and the close button.
 */
public abstract class PhoneViewPopupBinding extends ViewDataBinding {
    @NonNull
    public final TextView callButton;
    @NonNull
    public final ImageView profilePhoto;
    @NonNull
    public final TextView value1;
    @NonNull
    public final TextView value2;
    @NonNull
    public final TextView value3;
    @NonNull
    public final TextView value4;
    @NonNull
    public final TextView value5;
    public PhoneCallViewModel mViewModel;

    public PhoneViewPopupBinding(Object bindingComponent, View root, TextView callButton, ImageView profilePhoto,
            TextView value1, TextView value2, TextView value3, TextView value4, TextView value5) {
        // Four local fields: the view model's observable texts.
        super(bindingComponent, root, 4);
        this.callButton = callButton;
        this.profilePhoto = profilePhoto;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    public abstract void setViewModel(PhoneCallViewModel viewModel);
}
