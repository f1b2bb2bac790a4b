/*
 * Base for a layout holding a divider view and a title TextView; it stores both and declares no
 * observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DividerTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  public DividerTextBinding(Object bindingComponent, View root, View divider, TextView titleText) {
    super(bindingComponent, root, 0);
    this.divider = divider;
    this.titleText = titleText;
  }
}
