/*
 * Binds a web view list screen that includes a connection-timeout layout, and routes clicks on
 * that layout's retry button to a ClickHandler set at runtime. The constructor casts the slots
 * filled by mapBindings, registers the included binding, creates one click listener that calls
 * back into onClick, and schedules a first rebind. executeBindings attaches that listener only on
 * a full invalidation, while setClickHandler just swaps the handler that onClick reads. The dirty
 * bits and the included binding's own state together decide hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;

import webview.ClickHandler;

/**
 * Web view list binding.
 */
public final class WebViewListBinding extends WebViewListBaseBinding implements callback.ClickHandler.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // Eight slots: 0 the root, 1 the included connection-timeout binding, and 2 to 7 the ids
        // mapped below.
        includes = new IncludedLayouts(8);
        includes.setIncludes(0, new String[]{"connection_timeout"}, new int[]{1}, new int[]{ R.layout.connection_timeout});
        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.loadingText, 3);
        viewIdMap.put(R.id.success, 4);
        viewIdMap.put(R.id.content, 5);
        viewIdMap.put(R.id.retryLayout, 6);
        viewIdMap.put(R.id.listView, 7);
    }

    public long dirtyFlags = -0x1;

    /**
     * Instantiates a new Web view list binding.
     *
     * @param bindingComponent the binding component
     * @param view             the view
     */
    public WebViewListBinding(final DataBindingComponent bindingComponent, @NonNull final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, WebViewListBinding.includes, WebViewListBinding.viewIdMap));
    }

    // Receives the views mapped once and hands them to the base constructor.
    private WebViewListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (WebView) bindings[5], (RelativeBinding) bindings[1], (ConstraintLayout) bindings[2], (ListView) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[7], (CustomTextView) bindings[3]);
        this.setContainedBinding(this.connectionBinding);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // Built before invalidateAll, so the listener exists when executeBindings attaches it. The
        // 0x1 is passed to the listener's constructor, and onClick here ignores its index.
        this.clickListener = new callback.ClickHandler(this, 0x1);
        this.invalidateAll();
    }

    public final callback.ClickHandler clickListener;

    @Override
    public final void setClickHandler(final ClickHandler viewModel) {
        this.clickHandler = viewModel;
        synchronized (this) {
            // executeBindings never tests bit 0x2, so no listener is re-attached. The new handler
            // still takes effect because onClick reads clickHandler each time it is called.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int index, final Object binding, final int id) {
        if (index != 0) {
            return false;
        } else {
            return this.onConnectionBindChange(index, (RelativeBinding) binding, id);
        }
    }

    private boolean onConnectionBindChange(final int index, final RelativeBinding binding, final int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under one lock means a change flagged while bindings
            // run is kept for the next pass instead of lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x4, so the retry listener is attached on the first pass and
        // after each full invalidation, not on handler or connection changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.connectionBinding.retryButton.setOnClickListener(this.clickListener);
        }
        executeBindingsOn(this.connectionBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.connectionBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.connectionBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void onClick(final int index, final View view) {
        // Reading the field once into a local keeps the null check and the call on the same
        // handler; with no handler set, the click does nothing.
        final ClickHandler callback = this.clickHandler;
        if (callback != null) callback.onClick(view);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
