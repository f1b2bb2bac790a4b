/*
 * Base binding that exposes a layout's single RecyclerView, which a concrete subclass supplies
 * through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {


    // view bindings
    @NonNull
    public final RecyclerView list;

    public ListBinding(Object dexterCompiler, View container, RecyclerView list
    ) {
        // No observable local fields are tracked.
        super(dexterCompiler, container, 0);
        this.list = list;
    }
}
