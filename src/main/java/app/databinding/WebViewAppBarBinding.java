/*
 * Base for a layout combining an AppBarLayout, an included toolbar binding and a WebView.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebViewAppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public WebViewAppBarBinding(Object bindingComponent, View root, AppBarLayout appBar, ToolbarBinding toolbarBinding, WebView webView) {
    // Declares one observed field; the constructor takes the toolbar before the web view, unlike
    // the field order.
    super(bindingComponent, root, 1);
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }
}
