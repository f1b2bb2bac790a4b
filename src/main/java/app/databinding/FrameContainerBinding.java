/*
 * Gives a layout whose only mapped view is its root FrameLayout a binding that tracks nothing
 * except whether a pass is pending. invalidateAll() sets the single dirty bit and requests a pass,
 * and executeBindings() clears the bit without touching any view. BaseBinding declines all
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class FrameContainerBinding extends BaseBinding {
   public long dirtyFlags = -1L;

   public FrameContainerBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
      // One slot and no id map, so only the root is mapped, at slot 0.
      this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
   }

   // Views are mapped once before the superclass constructor runs.
   private FrameContainerBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Passes zero local fields because nothing observable is bound.
      super(component, view, 0);
      ((FrameLayout) bindings[0]).setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 1 is the only dirty bit. It stays set until executeBindings() clears it.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      return false;
   }
}
