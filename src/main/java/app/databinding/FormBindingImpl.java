/*
 * Binds the form layout and routes clicks on the save button to the current FormClickHandler. The
 * constructor maps 13 slots, creates one ClickHandler for this binding and starts an
 * invalidate-all pass. executeBindings() attaches that ClickHandler to the save button only when
 * the invalidate-all bit is set. Clicks come back through onClick(), which looks up the handler
 * when the click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomEditText;
import com.brinora.helpers.CustomTextView;

import callback.ClickHandler;
import app.form.FormClickHandler;

public final class FormBindingImpl extends FormBinding implements ClickHandler.ClickCallback {
  /**
   * Ids map to slots 2 to 12. Slots 0 and 1, the root and the save button, are not listed here.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  
  public long dirtyFlags = -1L;
  
  public final ClickHandler clickListener;
  
  static {
    viewIdMap.put(2131364181, 2);
    viewIdMap.put(2131364007, 3);
    viewIdMap.put(2131364668, 4);
    viewIdMap.put(2131364667, 5);
    viewIdMap.put(2131362132, 6);
    viewIdMap.put(2131364619, 7);
    viewIdMap.put(2131364614, 8);
    viewIdMap.put(2131364611, 9);
    viewIdMap.put(2131364612, 10);
    viewIdMap.put(2131364613, 11);
    viewIdMap.put(2131362645, 12);
  }
  
  public FormBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 13, null, viewIdMap));
  }
  
  // Views are mapped once and then handed to the superclass constructor.
  private FormBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, (CustomButton) bindings[1], (View) bindings[6], (CustomEditText) bindings[12], (LinearLayout) bindings[3], (CustomTextView) bindings[9], (CustomTextView) bindings[10], (CustomTextView) bindings[11], (CustomTextView) bindings[8], (CustomTextView) bindings[7], (CustomTextView) bindings[5], (CustomTextView) bindings[4]);
    this.saveButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(view);
    // Created before invalidateAll(), so the handler exists when the first pass attaches it.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void onClick(int sourceId, View view) {
    // The handler is read when the click happens, so replacing it needs no rebind, and a null
    // handler makes the click do nothing. sourceId is not read; this binding creates a single
    // ClickHandler, with id 1.
    FormClickHandler handler = this.clickHandler;
    if (handler != null)
      handler.onClick(view); 
  }
  
  @Override
  public final void executeBindings() {
    long flags;
    // The flags are copied and cleared under the lock and then acted on outside it, so a setter
    // running during the pass marks a new pass instead of being lost.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // Only invalidateAll() sets bit 2. Bit 1 from setClickHandler() does not reattach the
    // listener, because onClick() reads the handler field directly.
    if ((flags & 0x2L) != 0L)
      this.saveButton.setOnClickListener(this.clickListener); 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags == 0L)
        return false; 
    } 
    return true;
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }
  
  @Override
  public final void setClickHandler(FormClickHandler clickHandler) {
    this.clickHandler = clickHandler;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    // Tells observers of this binding that property id 3 changed. The pass that requestRebind()
    // schedules only clears the flags when bit 1 alone is set.
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
