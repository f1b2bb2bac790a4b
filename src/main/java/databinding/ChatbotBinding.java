package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;
import com.brinora.helpers.DashListener;

import app.databinding.BaseBinding;

/** Binding of the help-center (chatbot) card of the dashboard; the adapter opens the chatbot from it. */
public final class ChatbotBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImage, 1);
    }

    @NonNull
    public final ImageView logoImage;
    public DashListener listener;

    public ChatbotBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ChatbotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.logoImage = (ImageView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
