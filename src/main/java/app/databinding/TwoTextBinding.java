/*
 * Abstract holder for a LinearLayout and two CustomTextViews that a subclass passes in. It also
 * has a static inflate helper that inflates R.layout.viewmore_list through the data-binding
 * library with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView labelOne;
    @NonNull
    public final CustomTextView labelTwo;

    static {
        DEFAULT_ID = 0;
    }

    public TwoTextBinding(Object _bindingComponent, View _root, LinearLayout container, CustomTextView labelOne, CustomTextView labelTwo) {
        // Passing 0 registers no observed fields, so subclasses have nothing to route through
        // onFieldChange.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.viewmore_list, root, attachToRoot, null);
    }
}
