/*
 * Exposes four TextViews of one layout as final fields and offers a static inflate that builds the
 * binding without a parent; the binding tracks no observable fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;

public abstract class FourTextBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    static {
        INITIAL_VALUE = 0;
    }

    public FourTextBinding(Object _bindingComponent, View _root,
        TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attach false, so the returned root is in no view hierarchy and
        // the caller must place it.
        return inflateInternal(inflater, R.layout.communication_setting_enable_all, null, false, null);
    }
}
