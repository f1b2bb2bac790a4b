package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a web page screen: an app bar holding the toolbar include (appbar) above a WebView.
 */
public abstract class ToolbarWebBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ToolbarBinding appbar;
    @NonNull
    public final WebView webView;

    public ToolbarWebBinding(Object bindingComponent, View root, AppBarLayout appBar, ToolbarBinding appbar,
            WebView webView) {
        // One local field: the included toolbar binding.
        super(bindingComponent, root, 1);
        this.appBar = appBar;
        this.appbar = appbar;
        this.webView = webView;
    }
}
