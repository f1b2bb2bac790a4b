/*
 * Abstract binding that exposes a dashboard layout's RecyclerView and empty-state text view, and
 * holds a DashboardModel that concrete subclasses store and rebind through setDashboardModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.model.DashboardModel;
import com.brinora.helpers.CustomTextView;

public abstract class DashboardBinding extends ViewDataBinding {
    /**
     * getDashboardModel returns this value unchanged, so it reads null until something assigns it.
     */
    public DashboardModel mDashboardModel;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final CustomTextView emptyView;

  public DashboardBinding(Object _bindingComponent, View _root,
        RecyclerView recyclerView, CustomTextView emptyView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
  public abstract void setDashboardModel(DashboardModel dashboardModel);

  public DashboardModel getDashboardModel() {
    return mDashboardModel;
  }
}
