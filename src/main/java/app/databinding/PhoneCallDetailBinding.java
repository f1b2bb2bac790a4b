/*
 * Binds a PhoneCallViewModel to a detail popup with five value text views, a call button and an
 * image. Setting the view model marks bit 0x10. executeBindings then reads the titleText,
 * phoneViewedText, phoneLeftText and refreshText fields, registers them under local ids 0 to 3,
 * and writes each value into its value view. A change in one field sets only that field's bit, so
 * only its view is reread and rewritten. Taps on value5 and on the call button both reach the view
 * model's handleClick with the tapped view.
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

public final class PhoneCallDetailBinding extends PhoneViewPopupBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363706, 7);
    sViewsWithIds.put(2131363174, 8);
    sViewsWithIds.put(2131363084, 9);
    sViewsWithIds.put(2131363171, 10);
    // These five ids fill slots 7 to 11; of these, only slot 7, the image, is passed to the
    // superclass.
    sViewsWithIds.put(2131363080, 11);
  }

  /**
   * This starts fully set. invalidateAll() narrows it to 0x20, the full-refresh bit that every
   * mask in executeBindings contains.
   */
  public long mDirtyFlags = -1L;
  public final ClickHandler mboundView02;
  public final ClickHandler mboundView03;

  public PhoneCallDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private PhoneCallDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.callButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.value1.setTag(null);
    this.value2.setTag(null);
    this.value3.setTag(null);
    this.value4.setTag(null);
    this.value5.setTag(null);
    setRootTag(root);
    // Source id 1 is attached to value5 and source id 2 to the call button in executeBindings.
    mboundView02 = new ClickHandler(this, 1);
    mboundView03 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 32;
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
        // Bit 0x10 is part of each field mask (0x31, 0x32, 0x34, 0x38), so a new view model causes
        // all four fields to be reread and re-registered.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId order is title, phone viewed, phone left, refresh, matching updateRegistration(0..3, ...)
    // in executeBindings().
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFirstDetail(fieldId);
      case 1 :
        return onChangeViewModelThirdDetail(fieldId);
      case 2 :
        return onChangeViewModelSecondDetail(fieldId);
      case 3 :
        return onChangeViewModelFourthDetail(fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets bit 0x1 for titleText and returns true; any other id changes nothing and
   * returns false.
   */
  public final boolean onChangeViewModelFirstDetail(int fieldId) {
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
  /**
   * This handles local id 1, phoneViewedText, by setting bit 0x2.
   */
  public final boolean onChangeViewModelThirdDetail(int fieldId) {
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
  /**
   * This handles local id 2, phoneLeftText, by setting bit 0x4.
   */
  public final boolean onChangeViewModelSecondDetail(int fieldId) {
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
  /**
   * This handles local id 3, refreshText, by setting bit 0x8.
   */
  private boolean onChangeViewModelFourthDetail(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then clearing under the lock lets changes that land during this pass wait for
    // the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField viewModelFirstDetail = null;
    java.lang.String viewModelThirdDetailGet = null;
    java.lang.String viewModelSecondDetailGet = null;
    java.lang.String viewModelFourthDetailGet = null;
    PhoneCallViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField viewModelThirdDetail = null;
    java.lang.String viewModelFirstDetailGet = null;
    androidx.databinding.ObservableField viewModelSecondDetail = null;
    androidx.databinding.ObservableField viewModelFourthDetail = null;

    // 0x3f covers all six bits, so any pending change enters the read block.
    if ((dirtyFlags & 0x3fL) != 0) {


        // Example: a refreshText change alone leaves the flags at 0x8. Only 0x38 shares that bit,
        // so titleText, phoneViewedText and phoneLeftText are neither reread nor re-registered.
        if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelFirstDetail = viewModel.titleText;
                    }
                    // Registering under id 0 routes later changes of this field back through onFieldChange().
                    updateRegistration(0, viewModelFirstDetail);


                    if (viewModelFirstDetail != null) {
                        // read the value of viewModel.titleText
                        viewModelFirstDetailGet = (java.lang.String) viewModelFirstDetail.get();
                    }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneViewedText
                        viewModelThirdDetail = viewModel.phoneViewedText;
                    }
                    // Registering again replaces the earlier listener for id 1 with one on the
                    // current field, or removes it when the field is null.
                    updateRegistration(1, viewModelThirdDetail);


                    // A null view model or field leaves the string null, which the text adapter
                    // shows as empty text.
                    if (viewModelThirdDetail != null) {
                        // read the value of viewModel.phoneViewedText
                        viewModelThirdDetailGet = (java.lang.String) viewModelThirdDetail.get();
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phoneLeftText
                        viewModelSecondDetail = viewModel.phoneLeftText;
                    }
                    updateRegistration(2, viewModelSecondDetail);


                    if (viewModelSecondDetail != null) {
                        // read the value of viewModel.phoneLeftText
                        viewModelSecondDetailGet = (java.lang.String) viewModelSecondDetail.get();
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshText
                        viewModelFourthDetail = viewModel.refreshText;
                    }
                    updateRegistration(3, viewModelFourthDetail);


                    if (viewModelFourthDetail != null) {
                        // read the value of viewModel.refreshText
                        viewModelFourthDetailGet = (java.lang.String) viewModelFourthDetail.get();
                    }
        }
    }
    // The two ClickHandler instances are final and never change, so listeners are attached only on
    // full refreshes.
    if ((dirtyFlags & 0x20L) != 0) {

        this.callButton.setOnClickListener(mboundView03);
        this.value5.setOnClickListener(mboundView02);
    }
    // refreshText feeds value1, titleText value2, phoneLeftText value3 and phoneViewedText value4.
    if ((dirtyFlags & 0x38L) != 0) {

        // Each setText runs under the same mask as its read, so a view is touched only when its
        // value was just read.
        TextViewBindingAdapter.setText(this.value1, viewModelFourthDetailGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.value2, viewModelFirstDetailGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        TextViewBindingAdapter.setText(this.value3, viewModelSecondDetailGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        TextViewBindingAdapter.setText(this.value4, viewModelThirdDetailGet);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Both cases make the same call with the tapped view; the source id itself is not passed on.
    switch(sourceId) {
      case 1: {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PhoneCallViewModel viewModel = mViewModel;



        // The view model is read into a local once, so the null check and the call see the same
        // reference even if setViewModel runs in between.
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
      flag 0 (0x1L): viewModel.titleText
      flag 1 (0x2L): viewModel.phoneViewedText
      flag 2 (0x4L): viewModel.phoneLeftText
      flag 3 (0x8L): viewModel.refreshText
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This generic setter accepts no ids and returns false; setViewModel is the typed way to set
    // the view model.
    return false;
  }
}
