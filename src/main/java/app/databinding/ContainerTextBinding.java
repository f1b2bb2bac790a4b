/*
 * Holds typed references to a LinearLayout and two CustomTextViews of one layout, so callers reach
 * them without lookups; the final fields are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class ContainerTextBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CustomTextView primaryView;
    @NonNull
    public final CustomTextView secondaryView;

    public ContainerTextBinding(Object _bindingComponent, View _root
        , LinearLayout container, CustomTextView primaryView, CustomTextView secondaryView) {
        // The 0 is the count of observable fields this binding tracks, so none are watched for
        // changes.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
