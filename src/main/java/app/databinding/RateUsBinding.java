package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;

import app.ui.ActivityResponseObserver;
import callback.ClickHandler;

/**
 * Binding of the rate-us dialog (rate_us): the rating part, the feedback part and their buttons,
 * which hand their clicks to the view model, which tells the observing dialog.
 */
public final class RateUsBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_cross, 1);
        sViewsWithIds.put(R.id.ratingLayout, 2);
        sViewsWithIds.put(R.id.ratingImage, 3);
        sViewsWithIds.put(R.id.rateTitle, 4);
        sViewsWithIds.put(R.id.ratingBar, 5);
        sViewsWithIds.put(R.id.textview_rateus, 6);
        sViewsWithIds.put(R.id.feedbackLayout, 7);
        sViewsWithIds.put(R.id.feedbackTitle, 8);
        sViewsWithIds.put(R.id.feedbackContent, 9);
        sViewsWithIds.put(R.id.feedbackInput, 10);
        sViewsWithIds.put(R.id.feedbackHint, 11);
        sViewsWithIds.put(R.id.btn_note, 12);
        sViewsWithIds.put(R.id.submit_btn, 13);
    }

    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout ratingLayout;
    @NonNull
    public final ImageView ratingImage;
    @NonNull
    public final TextView rateTitle;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView rateUsText;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final TextView feedbackTitle;
    @NonNull
    public final TextView feedbackContent;
    @NonNull
    public final EditText feedbackInput;
    @NonNull
    public final TextView feedbackHint;
    @NonNull
    public final Button notNowButton;
    @NonNull
    public final Button submitButton;

    public ActivityResponseObserver mViewModel;
    /** Bit 0x1: the view model changed; bit 0x2: full rebind, which attaches the click listener. */
    public long mDirtyFlags = -1L;
    public final ClickHandler mCallback1;

    public RateUsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private RateUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.closeImage = (ImageView) bindings[1];
        this.ratingLayout = (LinearLayout) bindings[2];
        this.ratingImage = (ImageView) bindings[3];
        this.rateTitle = (TextView) bindings[4];
        this.ratingBar = (RatingBar) bindings[5];
        this.rateUsText = (TextView) bindings[6];
        this.feedbackLayout = (LinearLayout) bindings[7];
        this.feedbackTitle = (TextView) bindings[8];
        this.feedbackContent = (TextView) bindings[9];
        this.feedbackInput = (EditText) bindings[10];
        this.feedbackHint = (TextView) bindings[11];
        this.notNowButton = (Button) bindings[12];
        this.submitButton = (Button) bindings[13];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    public void setViewModel(@Nullable ActivityResponseObserver viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Nullable
    public ActivityResponseObserver getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeImage.setOnClickListener(mCallback1);
            this.rateUsText.setOnClickListener(mCallback1);
            this.notNowButton.setOnClickListener(mCallback1);
            this.submitButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        ActivityResponseObserver viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.notifyViewChanged(view);
        }
    }
}
