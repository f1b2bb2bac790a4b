/*
 * Abstract binding for a layout with an app bar, a grid view and an included toolbar, exposing all
 * three as non-null final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarGridBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final GridView gridView;
  @NonNull
  public final ToolbarBinding toolbarBinding;

  static {
    DEFAULT_VALUE = 0;
  }

  public ToolbarGridBinding(Object _bindingComponent, View _root,
        AppBarLayout appBar, GridView gridView, ToolbarBinding toolbarBinding) {
    // One local field slot is reserved here; MainFlipperBinding's onFieldChange treats local id 0
    // as the toolbar binding.
    super(_bindingComponent, _root, 1);
    this.appBar = appBar;
    this.gridView = gridView;
    this.toolbarBinding = toolbarBinding;
  }
}
