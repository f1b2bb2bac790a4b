package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

import webview.ClickHandler;

/**
 * Web view list base binding.
 */
public abstract class WebViewListBaseBinding extends ViewDataBinding {

    @NonNull
    public final WebView webView;
    @NonNull
    public final RelativeBinding connectionBinding;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final CustomTextView emptyText;
    /**
     * Null until setClickHandler runs; clicks before that are ignored by the subclass.
     */
    public ClickHandler clickHandler;

    /**
     * Web view list base binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     * @param webView          the web view
     * @param connectionBinding the connection binding
     * @param contentLayout    the content layout
     * @param listView         the list view
     * @param rootLayout       the root layout
     * @param progressBar      the progress bar
     * @param emptyText        the empty text
     */
    public WebViewListBaseBinding(final Object bindingComponent, final View view, final WebView webView, final RelativeBinding connectionBinding, final ConstraintLayout contentLayout, final ListView listView, final ConstraintLayout rootLayout, final ProgressBar progressBar, final CustomTextView emptyText) {
        // One observed field, the included connection binding, which the subclass handles at index
        // 0.
        super(bindingComponent, view, 1);
        this.webView = webView;
        this.connectionBinding = connectionBinding;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    /**
     * Sets click handler.
     *
     * @param clickHandler the click handler
     */
    public abstract void setClickHandler(ClickHandler clickHandler);
}
