package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.data.model.DashboardModel;
import com.brinora.helpers.CustomTextView;

/**
 * Binding for the dashboard card. The model is stored but never drives any view, so setting it
 * does not mark anything dirty.
 */
public final class DashboardCardBinding extends DashboardBinding {
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdMap.put(2131362204, 1);
      viewIdMap.put(2131362203, 2);
   }

   public DashboardCardBinding(androidx.databinding.e_2 component, @NonNull View view) {
      // 3 slots: index 0 is the root view, and indices 1 and 2 hold the views listed in viewIdMap.
      this(component, view, ViewDataBinding.o(component, view, 3, null, viewIdMap));
   }

   // Views are mapped once and then handed to the superclass constructor.
   private DashboardCardBinding(androidx.databinding.e_2 component, View view, Object[] bindings) {
      // Indices follow viewIdMap: slot 2 is the RecyclerView and slot 1 the title text.
      super(component, view, (RecyclerView) bindings[2], (CustomTextView) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      r(view);
      m();
   }

   @Override
   public final void f() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean k() {
      synchronized (this) {
         if (dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void m() {
      synchronized (this) {
         // 2 is the invalidate-all bit. It keeps k() true until f() runs.
         dirtyFlags = 2L;
      }
      q();
   }

   @Override
   public final boolean p(int localFieldId, int fieldId, Object obj) {
      return false;
   }

   @Override
   public final void setDashboardModel(DashboardModel dashboardModel) {
      this.dashboardModel = dashboardModel;
   }
}
