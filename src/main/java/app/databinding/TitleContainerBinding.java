/*
 * Holds a title CustomTextView and a ConstraintLayout of one layout as final fields set in the
 * constructor; no variables are declared and, per the 0 passed to ViewDataBinding, no observable
 * fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public abstract class TitleContainerBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TitleContainerBinding(Object _bindingComponent, View _root
        , CustomTextView titleView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }
}
