package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;

/** Binding of a chat interest row (action): accept and decline buttons for a received interest. */
public final class ActionBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llInterestButtons, 1);
        sViewsWithIds.put(R.id.acceptButton, 2);
        sViewsWithIds.put(R.id.declineButton, 3);
    }

    @NonNull
    public final LinearLayout llInterestButtons;
    @NonNull
    public final Button acceptButton;
    @NonNull
    public final Button declineButton;

    public ActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llInterestButtons = (LinearLayout) bindings[1];
        this.acceptButton = (Button) bindings[2];
        this.declineButton = (Button) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
