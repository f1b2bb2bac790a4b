package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the activity_log_via_otp layout, which binds nothing. */
public final class ActivityLogViaOtpBinding extends BaseBinding {

    public ActivityLogViaOtpBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
