/*
 * Abstract holder for a ConstraintLayout root and two included list bindings. It registers two
 * observable slots, which DualListBinding's onFieldChange handles as local ids 0 and 1.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IncludeContainerBinding extends ViewDataBinding {
    @NonNull
    public final EefcListGlobalBinding secondInclude;
    @NonNull
    public final EefcListBinding firstInclude;
    @NonNull
    public final ConstraintLayout rootLayout;

    public IncludeContainerBinding(Object obj, View view,
                                   ConstraintLayout constraintLayout,
                                   EefcListBinding listLabels,
                                   EefcListGlobalBinding listRowIcon) {
        super(obj, view, 2);

        // listLabels becomes firstInclude and listRowIcon becomes secondInclude; the types follow
        // the parameters, not the names.
        this.rootLayout = constraintLayout;
        this.firstInclude = listLabels;
        this.secondInclude = listRowIcon;
    }

}
