/*
 * Holds a label CustomTextView, a LinearLayout container and a value CustomTextView as final
 * fields assigned once in the constructor; there are no variables and no observable fields to
 * track.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class LinearTextBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView labelView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView valueView;

    public LinearTextBinding(Object _bindingComponent, View _root
        , CustomTextView labelView, LinearLayout container, CustomTextView valueView) {
        super(_bindingComponent, _root, 0);
        this.labelView = labelView;
        this.container = container;
        this.valueView = valueView;
    }
}
