package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.R;
import com.brinora.helpers.CircleImageView;

/** Binding of a recent chat row (recent_chat_item): photo, name, last message and time. */
public final class RecentChatItemBinding extends BaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusIcon, 1);
        sViewsWithIds.put(R.id.profileImage, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.messageText, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
        sViewsWithIds.put(R.id.timeText, 6);
        sViewsWithIds.put(R.id.countIcon, 7);
        sViewsWithIds.put(R.id.countText, 8);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView countIcon;
    @NonNull
    public final TextView countText;

    public RecentChatItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private RecentChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.statusIcon = (ImageView) bindings[1];
        this.profileImage = (CircleImageView) bindings[2];
        this.nameText = (TextView) bindings[3];
        this.messageText = (TextView) bindings[4];
        this.detailLayout = (ConstraintLayout) bindings[5];
        this.timeText = (TextView) bindings[6];
        this.countIcon = (ImageView) bindings[7];
        this.countText = (TextView) bindings[8];
        this.rootLayout.setTag(null);
        setRootTag(root);
    }
}
