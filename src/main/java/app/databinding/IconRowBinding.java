/*
 * Abstract holder for a row made of an icon, its LinearLayout container and an included
 * ToolbarBinding. It registers one observable slot in the superclass call.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarBinding rowInclude;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final ImageView iconView;

    public IconRowBinding(Object obj, View view,
                          ImageView ivRowIcon,
                          LinearLayout recyclerRow,
                          ToolbarBinding listRowIcon
    ) {
        super(obj, view, 1);

        // Parameters map by position: ivRowIcon to iconView, recyclerRow to containerLayout,
        // listRowIcon to rowInclude.
        this.iconView = ivRowIcon;
        this.containerLayout = recyclerRow;
        this.rowInclude = listRowIcon;
    }

}
