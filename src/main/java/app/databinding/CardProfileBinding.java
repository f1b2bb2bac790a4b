package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

/**
 * Concrete card binding; its views come from the caller, not from a bindings array.
 */
public final class CardProfileBinding extends BaseCardBinding {

    /**
     * Maps 37 view ids to slots 1 to 37; no constructor here uses the table.
     */
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362917, 1);
        viewsWithIds.put(2131362182, 2);
        viewsWithIds.put(2131363666, 3);
        viewsWithIds.put(2131363667, 4);
        viewsWithIds.put(2131362082, 5);
        viewsWithIds.put(2131363184, 6);
        viewsWithIds.put(2131363708, 7);
        viewsWithIds.put(2131363707, 8);
        viewsWithIds.put(2131363709, 9);
        viewsWithIds.put(2131363696, 10);
        viewsWithIds.put(2131363373, 11);
        viewsWithIds.put(2131363364, 12);
        viewsWithIds.put(2131363267, 13);
        viewsWithIds.put(2131362209, 14);
        viewsWithIds.put(2131362210, 15);
        viewsWithIds.put(2131364443, 16);
        viewsWithIds.put(2131363698, 17);
        viewsWithIds.put(2131363693, 18);
        viewsWithIds.put(2131362207, 19);
        viewsWithIds.put(2131363091, 20);
        viewsWithIds.put(2131364729, 21);
        viewsWithIds.put(2131363054, 22);
        viewsWithIds.put(2131364721, 23);
        viewsWithIds.put(2131363125, 24);
        viewsWithIds.put(2131364015, 25);
        viewsWithIds.put(2131364014, 26);
        viewsWithIds.put(2131364013, 27);
        viewsWithIds.put(2131362098, 28);
        viewsWithIds.put(2131362097, 29);
        viewsWithIds.put(2131362096, 30);
        viewsWithIds.put(2131363998, 31);
        viewsWithIds.put(2131363997, 32);
        viewsWithIds.put(2131363996, 33);
        viewsWithIds.put(2131363163, 34);
        viewsWithIds.put(2131364433, 35);
        viewsWithIds.put(2131364434, 36);
        viewsWithIds.put(2131364290, 37);
    }

    @SuppressWarnings("UnusedDeclaration")
    public CardProfileBinding(Object bindingComponent, View root, CardView card_view, CustomButton button, ImageView icon, RelativeLayout headerLayout, ImageView close, ImageView share, LinearLayout center_layout, LinearLayout layout, LinearLayout bottomLayout, CustomTextView text, ImageView currentPlan, CustomTextView age, CustomTextView height, CustomTextView location, CircleImageView profilePhoto, CustomButton message, ImageView swipeLike, RelativeLayout detailLayout, CustomButton call, ImageView disLike, RelativeLayout paidLayout, FrameLayout frameLayout, CustomTextView headingText, CustomTextView aboutYou, View line, ImageView paidImage) {
        super(bindingComponent, root,
                card_view,
                button,
                icon,
                headerLayout,
                close,
                share,
                center_layout,
                layout,
                bottomLayout,
                text,
                currentPlan,
                age,
                height,
                location,
                profilePhoto,
                message,
                swipeLike,
                detailLayout,
                call,
                disLike,
                paidLayout,
                frameLayout,
                headingText,
                aboutYou,
                line,
                paidImage);
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized(this) {
                // Bit 1 is the sole flag; q() then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
