package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.viewmodel.phonecall.PhoneCallViewModel;

import X1.ClickHandler;
import Y.BindingAdapters;

/**
 * Binds a PhoneCallViewModel's four observable detail fields to a popup with a call button.
 */
public final class PhoneCallDetailBinding extends PhoneViewPopupBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363706, 7);
    sViewsWithIds.put(2131363174, 8);
    sViewsWithIds.put(2131363084, 9);
    sViewsWithIds.put(2131363171, 10);
    sViewsWithIds.put(2131363080, 11);
  }

  /**
   * -1 sets every bit, including the 0x20 rebind flag, so the first pass binds everything.
   */
  public long mDirtyFlags = -1L;
  public final ClickHandler mboundView02;
  public final ClickHandler mboundView03;

  public PhoneCallDetailBinding(androidx.databinding.e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private PhoneCallDetailBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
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
    r(root);
    // Id 1 goes to value5 and id 2 to the call button; both call viewModel.handleClick.
    mboundView02 = new ClickHandler(this, 1);
    mboundView03 = new ClickHandler(this, 2);
    m();
  }

  @Override
  public final void m() {
    synchronized(this) {
        // Bit 5 (0x20) alone means a full rebind and attaches both click listeners.
        mDirtyFlags = 32;
    }
    q();
  }

  @Override
  public final boolean k() {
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
        // Bit 4 tracks the view model; each detail mask includes 0x10 so a new model rereads all
        // four details.
        mDirtyFlags |= 0x10L;
    }
    e(4);
    q();
  }

  @Override
  public final boolean p(int localFieldId, int fieldId, Object object) {
    // localFieldId order is first, third, second, fourth, matching s(0..3, ...) in f() rather than
    // the name order.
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
  public final boolean onChangeViewModelFirstDetail(int fieldId) {
    // Only fieldId 0, the whole-value change, is handled; other ids return false.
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
  public final void f() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    androidx.databinding.l_2 viewModelFirstDetail = null;
    java.lang.String viewModelThirdDetailGet = null;
    java.lang.String viewModelSecondDetailGet = null;
    java.lang.String viewModelFourthDetailGet = null;
    PhoneCallViewModel viewModel = mViewModel;
    androidx.databinding.l_2 viewModelThirdDetail = null;
    java.lang.String viewModelFirstDetailGet = null;
    androidx.databinding.l_2 viewModelSecondDetail = null;
    androidx.databinding.l_2 viewModelFourthDetail = null;

    if ((dirtyFlags & 0x3fL) != 0) {


        // 0x31 is firstDetail's bit 0x1 plus viewModel 0x10 and rebind 0x20; the other masks swap
        // in 0x2, 0x4 and 0x8.
        if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.firstDetail
                        viewModelFirstDetail = viewModel.firstDetail;
                    }
                    // Registering under id 0 routes later changes of this field back through p().
                    s(0, viewModelFirstDetail);


                    if (viewModelFirstDetail != null) {
                        // read the value of viewModel.firstDetail
                        viewModelFirstDetailGet = (java.lang.String) viewModelFirstDetail.b;
                    }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.thirdDetail
                        viewModelThirdDetail = viewModel.thirdDetail;
                    }
                    s(1, viewModelThirdDetail);


                    if (viewModelThirdDetail != null) {
                        // read the value of viewModel.thirdDetail
                        viewModelThirdDetailGet = (java.lang.String) viewModelThirdDetail.b;
                    }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.secondDetail
                        viewModelSecondDetail = viewModel.secondDetail;
                    }
                    s(2, viewModelSecondDetail);


                    if (viewModelSecondDetail != null) {
                        // read the value of viewModel.secondDetail
                        viewModelSecondDetailGet = (java.lang.String) viewModelSecondDetail.b;
                    }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fourthDetail
                        viewModelFourthDetail = viewModel.fourthDetail;
                    }
                    s(3, viewModelFourthDetail);


                    if (viewModelFourthDetail != null) {
                        // read the value of viewModel.fourthDetail
                        viewModelFourthDetailGet = (java.lang.String) viewModelFourthDetail.b;
                    }
        }
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Listeners are crossed: callButton gets id 2 and value5 gets id 1.
        this.callButton.setOnClickListener(mboundView03);
        this.value5.setOnClickListener(mboundView02);
    }
    // fourthDetail feeds value1, firstDetail value2, secondDetail value3 and thirdDetail value4;
    // the numbers do not line up.
    if ((dirtyFlags & 0x38L) != 0) {

        BindingAdapters.setText(this.value1, viewModelFourthDetailGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        BindingAdapters.setText(this.value2, viewModelFirstDetailGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

        BindingAdapters.setText(this.value3, viewModelSecondDetailGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        BindingAdapters.setText(this.value4, viewModelThirdDetailGet);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both sources behave the same; a null view model makes the click a no-op.
    switch(sourceId) {
      case 1: {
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
      flag 0 (0x1L): viewModel.firstDetail
      flag 1 (0x2L): viewModel.thirdDetail
      flag 2 (0x4L): viewModel.secondDetail
      flag 3 (0x8L): viewModel.fourthDetail
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
