/*
 * Binds an input dialog layout to an InputDialogViewModel. Three ObservableField<String> values
 * from the view model feed the title text, the input field and the skip button, while six click
 * sources and edits to the input field flow back to the view model. setViewModel and the
 * observable callbacks only set bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the flags, re-registers and reads only the observables whose bits are set,
 * and writes the matching views.
 */
package app.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import viewmodel.InputDialogViewModel;

public final class ProfileDetailBinding2 extends ProfileEditBinding implements ClickHandler.ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    /**
     * These six handlers are created in the constructor with ids 1 to 6, each id selecting a case
     * in onClick; executeBindings attaches them to their views when bit 16 is set.
     */
    public final ClickHandler mCallback8;
    public final ClickHandler mCallback10;
    public final ClickHandler mCallback12;
    public final ClickHandler mCallback9;
    public final ClickHandler mCallback11;
    public final ClickHandler mCallback7;
    // two-way binding: writes the edited text back into the view model
    public final InverseBindingListener inputFieldandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the current text of inputField; when viewModel or its inputText is null, the
            // edit is dropped.
            String value = TextViewBindingAdapter.getTextString(inputField);
            InputDialogViewModel viewModel = ProfileDetailBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> customInputMessage = viewModel.inputText;
                if (customInputMessage != null) {
                    // inputText is registered as slot 0, so a change notification from this set
                    // comes back through onFieldChange as bit 0x1 and schedules a rebind of
                    // inputField.
                    customInputMessage.set(value);
                }
            }
        }
    };
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 to 8 are found by their binding tags and cleared in the constructor; these ids
        // fill slots 9 to 20 of the 21-slot array.
        sparseIntArray.put(2131362164, 9);
        sViewsWithIds.put(2131363029, 10);
        sViewsWithIds.put(2131363030, 11);
        sViewsWithIds.put(2131364209, 12);
        sViewsWithIds.put(2131362165, 13);
        sViewsWithIds.put(2131362906, 14);
        sViewsWithIds.put(2131364212, 15);
        sViewsWithIds.put(2131364207, 16);
        sViewsWithIds.put(2131364210, 17);
        sViewsWithIds.put(2131362989, 18);
        sViewsWithIds.put(2131364211, 19);
        sViewsWithIds.put(2131363032, 20);
    }

    public ProfileDetailBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21,
                (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 triggers the one-time listener setup in executeBindings() along with every data branch.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object viewModel, int objectIndex) {
        // As registered in executeBindings, slot 0 is viewModel.inputText, slot 1
        // viewModel.message and slot 2 viewModel.buttonText. They set bits 0x1, 0x2 and 0x4
        // respectively, and only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle(objectIndex);
            case 1:
                return onChangeViewModelSubtitle(objectIndex);
            case 2:
                if (objectIndex == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(InputDialogViewModel viewModel) {
        // Bit 8 is in all three data masks (25, 26, 28), so a new view model makes the next
        // executeBindings re-read every observable.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Every case forwards the clicked view to the same viewModel.onClick and does nothing when
        // no view model is set.
        switch (sourceId) {
            case 1: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
            case 2: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
            case 3: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
            case 4: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
            case 5: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
            case 6: {

                InputDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClick(callbackArg);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InputDialogViewModel viewModel = this.viewModel;
        Spanned fromHtmlTitle = null;
        String sourceText3 = null;
        String stringTitle = null;

        // 31 is bits 1, 2, 4, 8 and 16 together, so this block is skipped only when none of them
        // is set.
        if ((31 & dirtyFlags) != 0) {

            // 25 is bits 16, 8 and 1: a full invalidation, a new view model or a change in
            // inputText. For example, after setViewModel the flags are 8, and 8 & 25 = 8, so this
            // branch runs, as do the two below.
            if ((dirtyFlags & 25) != 0) {
                ObservableField<String> sourceText;
                if (viewModel != null) {
                    sourceText = viewModel.inputText;
                } else {
                    sourceText = null;
                }

                // Re-registering slot 0 moves the change listener to the current inputText, or
                // drops it when sourceText is null.
                updateRegistration(0, sourceText);

                if (sourceText != null) {
                    stringTitle = sourceText.get();
                }
            }
            // 26 is bits 16, 8 and 2, so a change in message alone (flags 2) rebinds only the
            // title.
            if ((dirtyFlags & 26) != 0) {
                ObservableField<String> sourceRegTitle;
                if (viewModel != null) {
                    sourceRegTitle = viewModel.message;
                } else {
                    sourceRegTitle = null;
                }

                updateRegistration(1, sourceRegTitle);

                // The message text is parsed as HTML into a Spanned before being set on titleText.
                fromHtmlTitle = Html.fromHtml(sourceRegTitle != null ? sourceRegTitle.get() : null);
            }

            // 28 is bits 16, 8 and 4, driven by viewModel.buttonText, whose text goes to
            // skipButton.
            if ((dirtyFlags & 28) != 0) {
                ObservableField<String> viewModelSkip;
                if (viewModel != null) {
                    viewModelSkip = viewModel.buttonText;
                } else {
                    viewModelSkip = null;
                }

                updateRegistration(2, viewModelSkip);

                if (viewModelSkip != null) {
                    sourceText3 = viewModelSkip.get();
                }
            }
        }

        // listeners are attached only on the first full bind
        if ((16 & dirtyFlags) != 0) {
            this.saveButton.setOnClickListener(this.mCallback10);
            this.cancelButton.setOnClickListener(this.mCallback11);
            this.nextButton.setOnClickListener(this.mCallback12);
            this.iconView.setOnClickListener(this.mCallback7);
            this.skipButton.setOnClickListener(this.mCallback8);
            // Passes the inverse listener as the text-change callback, so every edit to inputField
            // runs inputFieldandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.inputFieldandroidTextAttrChanged);
            this.footerText.setOnClickListener(this.mCallback9);
        }

        if ((28 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.skipButton, sourceText3);
        }

        if ((26 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, fromHtmlTitle);
        }

        // TextViewBindingAdapter.setText leaves the view alone when the text has not changed,
        // which stops the write-back from inputText from looping through the text watcher.
        if ((25 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.inputField, stringTitle);
        }
    }

    private ProfileDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 6 becomes saveButton, 3 inputField, 2 titleText and 0 rootLayout;
        // ProfileEditBinding's constructor gives the full parameter order.
        super(bindingComponent, view
                , (CustomButton) bindings[6]
                , (CustomButton) bindings[7]
                , (CustomButton) bindings[8]
                , (ImageView) bindings[18]
                , (ImageView) bindings[1]
                , (CustomButton) bindings[4]
                , (CustomTextView) bindings[2]
                , (CustomEditText) bindings[3]
                , (ImageView) bindings[10]
                , (CustomTextView) bindings[11]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[20]
                , (ConstraintLayout) bindings[0]
                , (MaterialCardView) bindings[12]
                , (TextView) bindings[17]
                , (TextView) bindings[19]);
        // invalidateAll at the end replaces this -1 with 16, which selects every data branch plus
        // the listener setup.
        this.dirtyFlags = -1;
        // These nine views fill slots 0 to 8 and carried the binding tags that mapBindings used to
        // find them; clearing the tags leaves them untagged once mapped.
        this.inputField.setTag(null);
        this.footerText.setTag(null);
        this.skipButton.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(view);
        // The ids match the onClick cases and the views each handler is attached to in
        // executeBindings: 1 iconView, 2 skipButton, 3 footerText, 4 saveButton, 5 cancelButton, 6
        // nextButton.
        mCallback8 = new ClickHandler(this, 2);
        mCallback11 = new ClickHandler(this, 5);
        mCallback7 = new ClickHandler(this, 1);
        mCallback10 = new ClickHandler(this, 4);
        mCallback12 = new ClickHandler(this, 6);
        mCallback9 = new ClickHandler(this, 3);
        // The handlers must be created before this call, because the executeBindings it schedules
        // attaches them to the views.
        invalidateAll();
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                return false;
        }
}
