/*
 * Binds a list layout with a RecyclerView, a ProgressBar and a TextView, mapping five slots and
 * passing three of them to ListProgressBinding. No variable or observable is bound. The dirty
 * flags only record that a pass is pending: invalidateAll() sets them, and executeBindings()
 * clears them without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListProgressBinding2 extends ListProgressBinding {
   /**
    * Ids map to slots 1 to 4; slot 0 is the root ConstraintLayout.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(2131364181, 1);
      viewIdMap.put(2131363744, 2);
      viewIdMap.put(2131363286, 3);
      viewIdMap.put(2131362149, 4);
   }

   public ListProgressBinding2(androidx.databinding.DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
   }

   // Views are mapped once and then handed to the superclass constructor.
   private ListProgressBinding2(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      // Slots to parameters: 4 is the TextView, 3 is the ProgressBar and 2 is the RecyclerView.
      super(component, view, (TextView) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[2]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 2 is this class's invalidate-all bit. hasPendingBindings() reports pending work until executeBindings() clears it.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for every id, so setting a variable by id has no effect here.
      return false;
   }
}
