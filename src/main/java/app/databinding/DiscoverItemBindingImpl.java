/*
 * Fills a discover item from its DiscoverModel and routes root clicks to a DashListener. Each
 * setter stores its variable, sets a dirty bit and requests a rebind; executeBindings takes and
 * clears the bits, then writes only the views those bits cover. The listener is read at click
 * time, so replacing it needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.data.model.DiscoverModel;
import com.brinora.helpers.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.brinora.helpers.DashListener;

public final class DiscoverItemBindingImpl extends DiscoverItemBinding implements ClickHandler.ClickCallback {

    /**
     * Only slot 3 is found through this id map; slots 0 to 2 are the views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362248, 3);
    }

    /* flag mapping
        flag 0 (0x1L): discoverModel
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): discoverModel.count != null
        flag 4 (0x10L): discoverModel.count == null
    flag mapping end*/
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final CustomTextView countView;
    /**
     * Click callback with source id 1; it calls back into onClick.
     */
    public final ClickHandler mcallback1;

    public DiscoverItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DiscoverItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[3]
            , (CustomTextView) bindings[1]
            , bindingComponent
            );
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countView = (CustomTextView) bindings[2];
        this.countView.setTag(null);
        setRootTag(root);
        mcallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void setDiscoverModel(DiscoverModel DiscoverModel) {
        this.discoverModel = DiscoverModel;
        synchronized(this) {
            // OR keeps bits that other setters left pending.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DiscoverModel discoverModel = this.discoverModel;
        DashListener listener = this.listener;
        // Does nothing until both the listener and the model have been set.
        if (listener != null && discoverModel != null) {
            // The second argument is a string resource read from the root view's resources.
            listener.openLanding(discoverModel.getLanding(), mboundView0.getResources().getString(2131887720));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so a setter running during this pass keeps its bit for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DiscoverModel discoverModel = this.discoverModel;
        String countText = null;
        boolean discoverModelCountIsNull = false;
        // Mask 5 covers the 1 bit (model set) and the 4 bit (invalidateAll); either one recomputes
        // both texts.
        long modelDirty = dirtyFlags & 5L;
        int discoverModelTitle;
        String discoverModelCount;
        if (modelDirty != 0L) {
            if (discoverModel != null) {
                discoverModelTitle = discoverModel.getTitle();
                discoverModelCount = discoverModel.getCount();
            } else {
                discoverModelCount = null;
                discoverModelTitle = 0;
            }
            if (discoverModelCount == null) {
                discoverModelCountIsNull = true;
            }
            if (modelDirty != 0L) {
                if (discoverModelCountIsNull) {
                    // Bit 0x10 marks a null count and bit 8 a present one; only bit 8 builds the
                    // concatenated text.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            discoverModelCount = null;
            discoverModelTitle = 0;
        }
        // For example a count of "12" gives "12 Matches", while a null count gives "0 Matches"
        // below.
        String matchesText = (dirtyFlags & 8L) != 0L ? discoverModelCount + " Matches" : null;
        long textDirty = 5L & dirtyFlags;
        if (textDirty != 0L) {
            countText = discoverModelCountIsNull ? "0 Matches" : matchesText;
        }
        if (textDirty != 0L) {
            // getTitle returns an int, so setText(int) resolves it as a string resource id.
            this.titleView.setText(discoverModelTitle);
            TextViewBindingAdapter.setText(this.countView, countText);
        }
        // The 4 bit comes only from invalidateAll, so the click listener is attached on the first
        // pass and after full invalidations, not on setter changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.mboundView0.setOnClickListener(mcallback1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, since the 4 bit alone makes the next pass redo every view.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setListener(DashListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // executeBindings tests no mask containing the 2 bit, so this bit only keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so variables are set only through the typed setters.
        return false;
    }
}
