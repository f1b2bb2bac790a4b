/*
 * Shows a helpline line and a membership line from a ProfileInfoModel. setProfileInfo and
 * invalidateAll set dirty bits and request a rebind; executeBindings takes and clears the bits
 * under the lock, derives both strings and the helpline visibility from the model's HOTLINE and
 * COOKIEINFO fields, and writes them to nameView and detailView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.helpers.CustomTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ProfileInfoBindingImpl extends ProfileInfoBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 and 4, the image and the separator, are found by id; slots 1 and 2 are the text
        // views whose tags the constructor clears.
        sViewsWithIds.put(2131362938, 3);
        sViewsWithIds.put(2131364712, 4);
    }

    /* flag mapping
        flag 0 (0x1L): profileInfo
        flag 1 (0x2L): null
        flag 2 (0x4L): profileInfo.HOTLINE != null
        flag 3 (0x8L): profileInfo.HOTLINE == null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    public ProfileInfoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ProfileInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // nameView is slot 2 and detailView slot 1.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            );
        // the separator view is type-checked but not kept by the base binding
        View separator = (View) bindings[4];
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock keeps a setProfileInfo that runs during this pass from
            // losing its bit.
            mDirtyFlags = 0L;
        }
        ProfileInfoModel profileInfo = this.profileInfo;
        int helplineVisibility = 0;
        String helplineText = null;
        // Mask 3 covers the 1 bit from setProfileInfo and the 2 bit from invalidateAll.
        long profileInfoDirty = dirtyFlags & 3L;
        String membershipText;
        if (profileInfoDirty != 0L) {
            String profileInfoHotline;
            ProfileInfoModel.COOKIEINFO profileInfoCOOKIEINFO;
            if (profileInfo != null) {
                profileInfoHotline = profileInfo.HOTLINE;
                profileInfoCOOKIEINFO = profileInfo.COOKIEINFO;
            } else {
                // A null model is treated as having no hotline and no cookie info.
                profileInfoCOOKIEINFO = null;
                profileInfoHotline = null;
            }
            // For example a HOTLINE of "123" gives "Your Helpline : 123".
            String helpline = "Your Helpline : " + profileInfoHotline;
            boolean profileInfoHotlineIsNull = profileInfoHotline == null;
            if (profileInfoDirty != 0L) {
                dirtyFlags |= profileInfoHotlineIsNull ? 8L : 4L;
            }
            String membershipName = null;
            if (profileInfoCOOKIEINFO != null) {
                membershipName = profileInfoCOOKIEINFO.MEMBERSHIPNAME;
            }
            // Hides the helpline when there is no hotline; otherwise visibility stays 0, which is
            // View.VISIBLE.
            if (profileInfoHotlineIsNull) {
                // View.GONE
                helplineVisibility = 8;
            }
            // For example a MEMBERSHIPNAME of "Gold" gives "Gold Member".
            membershipText = membershipName + " Member";
            helplineText = helpline;
        } else {
            membershipText = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The helpline text goes to nameView, with its visibility, and the membership text to
            // detailView.
            TextViewBindingAdapter.setText(this.nameView, helplineText);
            this.nameView.setVisibility(helplineVisibility);
            TextViewBindingAdapter.setText(this.detailView, membershipText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 2 so the next pass recomputes every view regardless of earlier bits.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public final void setProfileInfo(ProfileInfoModel ProfileInfo) {
        this.profileInfo = ProfileInfo;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property observers before scheduling the rebind.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
