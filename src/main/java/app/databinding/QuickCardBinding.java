/*
 * Binds a QuickModel to a card that shows a count and a description, and routes card taps to a
 * DashListener. Setting the model or the handler stores it, marks its bit and requests a rebind.
 * executeBindings reads the count and the description, and shows "999+" for any count longer than
 * three characters. The card's click listener is attached on the full pass after invalidateAll().
 * A tap passes the model's landing value and the tag "quick" to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.QuickModel;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brinora.helpers.DashListener;

public final class QuickCardBinding extends QuickItemBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363723, 3);
    sViewsWithIds.put(2131364710, 4);
    // These ids fill slots 3, 4 and 5; slot 3 is the image and slot 5 the hint view given to the
    // superclass.
    sViewsWithIds.put(2131363724, 5);
  }

  /**
   * invalidateAll() narrows the initial all-set value to 0x4, which both 0x5 checks and the
   * listener check contain.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final MaterialCardView cardView;
  /**
   * This is the single click source, with id 1; onClick does not check the id.
   */
  public final ClickHandler mboundView0;

  public QuickCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private QuickCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CustomTextView) bindings[1]
        , (ImageView) bindings[3]
        , (CustomTextView) bindings[5]
        , (CustomTextView) bindings[2]
        );
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.countView.setTag(null);
    this.descriptionView.setTag(null);
    setRootTag(root);
    mboundView0 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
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
  public final void setQuickModel(QuickModel quickModel) {
    this.mQuickModel = quickModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setHandler(DashListener handler) {
    this.mHandler = handler;
    synchronized(this) {
        // Bit 0x2 matches none of the masks in executeBindings, because the handler is read only
        // when the card is tapped.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int quickModelDesceription = 0;
    QuickModel quickModel = mQuickModel;
    boolean quickModelGetCountLengthGreaterThan3 = false;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuickModelGetCountLengthGreaterThan3999 = null;
    java.lang.String quickModelGetCount = null;

    // A null model leaves the count null and the length test false, so the count view receives
    // null text.
    if ((dirtyFlags & 0x5L) != 0) {


        if (quickModel != null) {
            // read quickModel.count
            quickModelGetCount = quickModel.getCount();
            // read quickModel.desceription
            quickModelDesceription = quickModel.getDesceription();
        }


        // Length is counted in chars: "1000" (4) becomes "999+", while "999" (3) and "12" are
        // shown as they are.
        if (quickModelGetCount != null) {
            // read quickModel.getCount().length()
            quickModelGetCountLengthGreaterThan3 = quickModelGetCount.length() > 3;
        }
        // Bits 0x10 and 0x8 record the branch only in the local copy; neither the 0x4 check nor
        // the 0x5 checks read them.
        if((dirtyFlags & 0x5L) != 0) {
            if(quickModelGetCountLengthGreaterThan3) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read quickModel.getCount().length() > 3 ? "999+" : quickModel.getCount()
        androidxDatabindingViewDataBindingSafeUnboxQuickModelGetCountLengthGreaterThan3999 = ((quickModelGetCountLengthGreaterThan3) ? ("999+") : (quickModelGetCount));
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.cardView.setOnClickListener(mboundView0);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        TextViewBindingAdapter.setText(this.countView, androidxDatabindingViewDataBindingSafeUnboxQuickModelGetCountLengthGreaterThan3999);
        // The int overload of setText treats the description as a string resource id.
        this.descriptionView.setText(quickModelDesceription);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    // handler != null && quickModel != null
    boolean handlerJavaLangObjectNullQuickModelJavaLangObjectNull = false;
    // handler
    DashListener handler = mHandler;
    // quickModel != null
    boolean quickModelJavaLangObjectNull = false;
    // quickModel
    QuickModel quickModel = mQuickModel;



    // Both references are read into locals once, so the checks and the call use the same objects.
    quickModelJavaLangObjectNull = (quickModel) != (null);
    handlerJavaLangObjectNull = (handler) != (null);
    handlerJavaLangObjectNullQuickModelJavaLangObjectNull = (handlerJavaLangObjectNull) && (quickModelJavaLangObjectNull);
    if (handlerJavaLangObjectNullQuickModelJavaLangObjectNull) {




        // Only the handler and the model are null-checked; the landing value is passed on without
        // a check.
        handler.onLandingClick(quickModel.getLanding(), "quick");
    }
  }
  /* flag mapping
      flag 0 (0x1L): quickModel
      flag 1 (0x2L): handler
      flag 2 (0x4L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This generic setter rejects every id; use setQuickModel and setHandler instead.
    return false;
  }
}
