package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

/** Binding of the payment footer (layout_payment_footer): the amount and the pay button. */
public final class LayoutPaymentFooterBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amountLabel, 1);
        sViewsWithIds.put(R.id.payButton, 2);
        sViewsWithIds.put(R.id.amountText, 3);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CustomTextView amountLabel;
    @NonNull
    public final CustomButton payButton;
    @NonNull
    public final CustomTextView amountText;

    public LayoutPaymentFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutPaymentFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.amountLabel = (CustomTextView) bindings[1];
        this.payButton = (CustomButton) bindings[2];
        this.amountText = (CustomTextView) bindings[3];
        this.rootLayout.setTag(null);
        setRootTag(root);
    }
}
