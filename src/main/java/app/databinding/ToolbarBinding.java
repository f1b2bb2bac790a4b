/*
 * Abstract holder for a Toolbar and a TextView title that a subclass locates and passes in; it
 * stores both in final fields and adds no binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView title;

    public ToolbarBinding(Object _bindingComponent, View _root, Toolbar toolbar, TextView title) {
        // The 0 passed up matches the subclass, whose onFieldChange() observes no fields.
        super(_bindingComponent, _root, 0);
        this.toolbar = toolbar;
        this.title = title;
    }
}
