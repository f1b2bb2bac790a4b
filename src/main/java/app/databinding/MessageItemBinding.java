package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;

/** Binding of a chat message row (message_item): the bubble and its status line. */
public final class MessageItemBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageBubble, 1);
        sViewsWithIds.put(R.id.statusView, 2);
    }

    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final TextView messageBubble;
    @NonNull
    public final TextView statusView;

    public MessageItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.messageContainer = (LinearLayout) bindings[0];
        this.messageBubble = (TextView) bindings[1];
        this.statusView = (TextView) bindings[2];
        this.messageContainer.setTag(null);
        setRootTag(root);
    }
}
