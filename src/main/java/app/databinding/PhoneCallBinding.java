/*
 * Binds a PhoneCallViewModel to a row with two call buttons, a question text, and call and chat
 * views. Setting the view model marks bit 0x8. executeBindings then reads three ObservableField
 * members of the view model, registers each under local ids 0 to 2 so later changes come back
 * through onFieldChange, and writes their values into the matching text views. A field change sets
 * only that field's bit, so the next pass rereads just that field. Taps on the call view and on
 * the chat view both go to the view model's handleClick with the tapped view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;

import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PhoneCallBinding extends BaseRowBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363070, 6);
    // These two ids fill slots 6 and 7; slot 6 is the image passed first to the superclass.
    sViewsWithIds.put(2131364399, 7);
  }

  /**
   * This starts with every bit set. invalidateAll() narrows it to 0x10, which every mask in
   * executeBindings contains, so a full pass refreshes every text view and listener.
   */
  public long mDirtyFlags = -1L;
  public final ClickHandler mboundView02;
  public final ClickHandler mboundView03;

  public PhoneCallBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private PhoneCallBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.callView.setTag(null);
    this.chatView.setTag(null);
    this.secondaryCallButton.setTag(null);
    this.primaryCallButton.setTag(null);
    this.callQuestionView.setTag(null);
    setRootTag(root);
    // Source id 1 is attached to callView and source id 2 to chatView in executeBindings.
    mboundView02 = new ClickHandler(this, 1);
    mboundView03 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void setViewModel(PhoneCallViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // Bit 0x8 is part of all three field masks (0x19, 0x1a, 0x1c), so a new view model causes
        // all three fields to be reread and re-registered.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0, 1, 2 match the updateRegistration(0..2, ...) calls in executeBindings() for
    // primaryContactText, secondaryContactText and callQuestionText.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFirstField(fieldId);
      case 1 :
        return onChangeViewModelSecondField(fieldId);
      case 2 :
        return onChangeViewModelThirdField(fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 marks bit 0x1 and reports a change; any other id returns false and has no
   * effect.
   */
  public final boolean onChangeViewModelFirstField(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  public final boolean onChangeViewModelSecondField(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeViewModelThirdField(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so changes that arrive during the pass set
    // fresh bits for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelFirstFieldGet = null;
    androidx.databinding.ObservableField viewModelSecondField = null;
    androidx.databinding.ObservableField viewModelFirstField = null;
    PhoneCallViewModel viewModel = mViewModel;
    java.lang.String viewModelSecondFieldGet = null;
    androidx.databinding.ObservableField viewModelThirdField = null;
    java.lang.String viewModelThirdFieldGet = null;

    // 0x1f is the union of all five bits, so any pending change enters this block.
    if ((dirtyFlags & 0x1fL) != 0) {


        // Example: after a change to primaryContactText alone, the flags are 0x1. Then 0x1 & 0x19
        // is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only this field is reread.
        if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.primaryContactText
                        viewModelFirstField = viewModel.primaryContactText;
                    }
                    // Registers the field (even when null) under id 0 so its later changes arrive
                    // in onFieldChange(); passing null drops the previous registration.
                    updateRegistration(0, viewModelFirstField);


                    // A null view model or field leaves the value null, which the text adapter
                    // shows as empty text.
                    if (viewModelFirstField != null) {
                        // read the value of viewModel.primaryContactText
                        viewModelFirstFieldGet = (java.lang.String) viewModelFirstField.get();
                    }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondaryContactText
                        viewModelSecondField = viewModel.secondaryContactText;
                    }
                    updateRegistration(1, viewModelSecondField);


                    if (viewModelSecondField != null) {
                        // read the value of viewModel.secondaryContactText
                        viewModelSecondFieldGet = (java.lang.String) viewModelSecondField.get();
                    }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.callQuestionText
                        viewModelThirdField = viewModel.callQuestionText;
                    }
                    updateRegistration(2, viewModelThirdField);


                    if (viewModelThirdField != null) {
                        // read the value of viewModel.callQuestionText
                        viewModelThirdFieldGet = (java.lang.String) viewModelThirdField.get();
                    }
        }
    }
    // The two ClickHandler instances are final, so their listeners are attached only on full
    // refreshes.
    if ((dirtyFlags & 0x10L) != 0) {

        this.callView.setOnClickListener(mboundView02);
        this.chatView.setOnClickListener(mboundView03);
    }
    // Each contact text fills its number button; the question fills callQuestionView.
    if ((dirtyFlags & 0x1aL) != 0) {

        // Each write uses the same mask as its read, so a view is touched only when its value was
        // read in this pass.
        TextViewBindingAdapter.setText(this.secondaryCallButton, viewModelSecondFieldGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.primaryCallButton, viewModelFirstFieldGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

        TextViewBindingAdapter.setText(this.callQuestionView, viewModelThirdFieldGet);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Both sources make the same call with the tapped view; the source id itself is not passed on.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PhoneCallViewModel viewModel = mViewModel;



        // The view model is read into a local once, so the null check and the call use the same
        // reference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.handleClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PhoneCallViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.handleClick(callbackArg_0);
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.primaryContactText
      flag 1 (0x2L): viewModel.secondaryContactText
      flag 2 (0x4L): viewModel.callQuestionText
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This generic setter accepts no ids; the view model goes through setViewModel.
    return false;
  }
}
