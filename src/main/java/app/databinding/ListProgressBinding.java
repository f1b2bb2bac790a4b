/*
 * Abstract binding that exposes a layout's title text view, progress bar and RecyclerView as
 * non-null final fields. It has no variables, and the zero passed to the superclass means it
 * observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView recyclerView;
  public ListProgressBinding(Object _bindingComponent, View _root,
        TextView titleView, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
