/*
 * Base for bindings whose layout exposes one AppBarLayout; it declares zero observed fields to
 * ViewDataBinding and only stores the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  public AppBarBinding(Object bindingComponent, View root, AppBarLayout appBar) {
    super(bindingComponent, root, 0);
    this.appBar = appBar;
  }
}
