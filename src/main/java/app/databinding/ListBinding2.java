/*
 * Abstract holder for a scroll view, an image and two RecyclerViews that a subclass passes in and
 * this class keeps in final fields. It registers no observed fields (the 0 passed up), so nothing
 * here reacts to data changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final RecyclerView secondList;

    public ListBinding2(Object _bindingComponent, View _root, NestedScrollView scrollView, ImageView imageView, RecyclerView listView, RecyclerView secondList) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.listView = listView;
        this.secondList = secondList;
    }
}
