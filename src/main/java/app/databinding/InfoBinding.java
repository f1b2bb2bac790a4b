package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;

/** Binding of a chat info row (info): a title, its time and an info button. */
public final class InfoBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.infoButton, 3);
    }

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView time;
    @NonNull
    public final Button infoButton;

    public InfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.title = (TextView) bindings[1];
        this.time = (TextView) bindings[2];
        this.infoButton = (Button) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
