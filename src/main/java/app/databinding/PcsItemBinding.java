/*
 * Binds a PCSModel to a card with an editable input field and an action button, and forwards
 * button taps to a DashActionListener. Setting the model or the listener stores it, sets its dirty
 * bit and requests a rebind. executeBindings then copies the model's button text, hint and value
 * into the views, and shows the input only when the model is editable. The button listener is
 * attached on the full pass that follows invalidateAll(). A tap reads the typed text and hands it
 * to the listener together with the model's view type.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.PCSModel;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.brinora.helpers.DashActionListener;

public final class PcsItemBinding extends PcsBinding implements ClickHandler.ClickCallback {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363625, 3);
    sViewsWithIds.put(2131363623, 4);
  }

  /**
   * The initial -1 has every bit set; invalidateAll() replaces it with 0x4, the full-refresh bit
   * that also triggers the listener hookup.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final CustomButton actionButton;
  public final ClickHandler mboundView0;

  public PcsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private PcsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        , (CustomTextView) bindings[4]
        , (EditText) bindings[1]
        , (ImageView) bindings[3]
        );
    this.actionButton = (CustomButton) bindings[2];
    this.actionButton.setTag(null);
    this.cardView.setTag(null);
    this.inputField.setTag(null);
    setRootTag(root);
    // This wraps the binding as a click listener with source id 1; onClick ignores the id because
    // there is no other source.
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
  public final void setPcsModel(PCSModel pcsModel) {
    this.pcsModel = pcsModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void setListener(DashActionListener listener) {
    this.listener = listener;
    synchronized(this) {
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
    PCSModel pcsModel = this.pcsModel;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxPcsModelValue = null;
    int androidxDatabindingViewDataBindingSafeUnboxPcsModelHint = 0;
    int androidxDatabindingViewDataBindingSafeUnboxPcsModelIsEditablePcsModelGetButtonContentPcsModelValueVISIBLEGONE = 0;
    boolean pcsModelIsEditable = false;
    int pcsModelGetButtonContent = 0;

    // Mask 0x5 means the model changed or a full refresh is pending; for example, 0x4 & 0x5 = 0x4.
    // A null model leaves the defaults false, null and 0.
    if ((dirtyFlags & 0x5L) != 0) {


        if (pcsModel != null) {
            // read pcsModel.isEditable
            pcsModelIsEditable = pcsModel.isEditable();
            // read pcsModel.value
            androidxDatabindingViewDataBindingSafeUnboxPcsModelValue = pcsModel.getValue();
            // read pcsModel.hint
            androidxDatabindingViewDataBindingSafeUnboxPcsModelHint = pcsModel.getHint();
            // read pcsModel.buttonContent
            pcsModelGetButtonContent = pcsModel.getButtonContent();
        }
        // Bits 0x10 and 0x8 record which isEditable branch was taken, but only in the local copy
        // of the flags.
        if((dirtyFlags & 0x5L) != 0) {
            if(pcsModelIsEditable) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read pcsModel.isEditable() ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxPcsModelIsEditablePcsModelGetButtonContentPcsModelValueVISIBLEGONE = ((pcsModelIsEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // The listener is set only on full refreshes, because mboundView0 is final and never changes.
    if ((dirtyFlags & 0x4L) != 0) {

        this.actionButton.setOnClickListener(mboundView0);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Button content and hint go to the int overloads of setText and setHint, so they are read
        // as string resource ids.
        this.actionButton.setText(pcsModelGetButtonContent);
        this.inputField.setHint(androidxDatabindingViewDataBindingSafeUnboxPcsModelHint);
        // The adapter form of setText skips the update when the text is unchanged, so the field is
        // not reset while the user types.
        TextViewBindingAdapter.setText(this.inputField, androidxDatabindingViewDataBindingSafeUnboxPcsModelValue);
        this.inputField.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPcsModelIsEditablePcsModelGetButtonContentPcsModelValueVISIBLEGONE);
    }
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // pcsModel
    PCSModel pcsModel = this.pcsModel;
    // listener
    DashActionListener listener = this.listener;

    // Each step is guarded, so a missing listener, a null text or a null model makes the tap do
    // nothing.
    if (listener != null) {
        EditText inputField = this.inputField;
        if (inputField != null) {
            inputField.getText();
            if (inputField.getText() != null) {
                // text typed into the input field
                java.lang.String inputFieldText = inputField.getText().toString();
                if (pcsModel != null) {
                    // pcsModel.viewType
                    java.lang.String pcsModelViewType = pcsModel.getViewType();
                    pcsModel.getPosition();

                    // The typed text is sent as is, without trimming, along with the model's view
                    // type.
                    listener.onActionClick(inputFieldText, pcsModelViewType);
                }
            }
        }
    }
  }
  /* flag mapping
      flag 0 (0x1L): pcsModel
      flag 1 (0x2L): listener
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This generic setter accepts no ids; the model and listener go through their typed setters.
    return false;
  }
}
