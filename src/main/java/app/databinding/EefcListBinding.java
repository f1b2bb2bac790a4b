package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;

/** Binding of the bank account details for an EEFC payment (eefc_list): one text per detail. */
public final class EefcListBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.frameTwo, 3);
        sViewsWithIds.put(R.id.layoutThree, 4);
        sViewsWithIds.put(R.id.frameOne, 5);
        sViewsWithIds.put(R.id.menuBinding, 6);
        sViewsWithIds.put(R.id.layoutOne, 7);
        sViewsWithIds.put(R.id.drawerLayout, 8);
        sViewsWithIds.put(R.id.layoutTwo, 9);
        sViewsWithIds.put(R.id.sideMenuBinding, 10);
        sViewsWithIds.put(R.id.frameFour, 11);
        sViewsWithIds.put(R.id.frameThree, 12);
    }

    @NonNull
    public final TextView contentLayout;
    @NonNull
    public final TextView scrollView;
    @NonNull
    public final TextView frameTwo;
    @NonNull
    public final TextView layoutThree;
    @NonNull
    public final TextView frameOne;
    @NonNull
    public final TextView menuBinding;
    @NonNull
    public final TextView layoutOne;
    @NonNull
    public final TextView drawerLayout;
    @NonNull
    public final TextView layoutTwo;
    @NonNull
    public final TextView sideMenuBinding;
    @NonNull
    public final TextView frameFour;
    @NonNull
    public final TextView frameThree;

    public EefcListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private EefcListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.contentLayout = (TextView) bindings[1];
        this.scrollView = (TextView) bindings[2];
        this.frameTwo = (TextView) bindings[3];
        this.layoutThree = (TextView) bindings[4];
        this.frameOne = (TextView) bindings[5];
        this.menuBinding = (TextView) bindings[6];
        this.layoutOne = (TextView) bindings[7];
        this.drawerLayout = (TextView) bindings[8];
        this.layoutTwo = (TextView) bindings[9];
        this.sideMenuBinding = (TextView) bindings[10];
        this.frameFour = (TextView) bindings[11];
        this.frameThree = (TextView) bindings[12];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
