/*
 * Binds a card layout that holds a text view and a RecyclerView. The constructor maps the views,
 * hands them to the DashboardBinding superclass and starts an invalidate-all pass. The dirty flags
 * only record whether a pass is pending, and executeBindings() clears them without writing to any
 * view. A model passed to setDashboardModel() is stored without marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.model.DashboardModel;
import com.brinora.helpers.CustomTextView;

public final class DashboardCardBinding extends DashboardBinding {
   /**
    * Keys are view ids and values are their slots in the array that mapBindings() returns. Slot 0
    * holds the root, which is cast to ConstraintLayout below and is not listed here.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(2131362204, 1);
      viewIdMap.put(2131362203, 2);
   }

   public DashboardCardBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
      // Three slots: the root plus the two ids in viewIdMap.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
   }

   // Views are mapped once and then handed to the superclass constructor.
   private DashboardCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (RecyclerView) bindings[2], (CustomTextView) bindings[1]);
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
         // 2 is the invalidate-all bit. It keeps hasPendingBindings() true until executeBindings() runs.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      return false;
   }

   @Override
   public final void setDashboardModel(DashboardModel dashboardModel) {
      this.mDashboardModel = dashboardModel;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
