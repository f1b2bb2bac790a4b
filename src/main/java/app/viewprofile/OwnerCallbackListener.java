/*
 * Routes taps and long presses on CommunicationFragment's list through a shared selection mode.
 * That mode is held in the static actionMode and communicationAdapter.selectedItems. A long press
 * starts the action mode with the fragment as its callback, then toggle flips the row's selection
 * and refreshes that row. The title shows the selected count, and the mode finishes when the count
 * drops to zero.
 */
package app.viewprofile;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import adapters.CommunicationAdapter;
import touch.RecyclerItemClickListener;

/**
 * CommunicationFragment - RecyclerItemClickListener callback: a tap opens the member's profile, or
 * while entries are being selected selects one more; a long press starts selecting (for delete).
 */
public final class OwnerCallbackListener implements RecyclerItemClickListener.GestureCallback {

    public final CommunicationFragment owner;

    public OwnerCallbackListener(CommunicationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view, int position) {
        // While selecting, a tap toggles the row instead of opening a profile. Negative positions
        // are ignored in both cases.
        if (CommunicationFragment.actionMode != null) {
            toggle(position);
        } else if (position >= 0) {
            owner.openProfile(position);
        }
    }

    @Override
    public void onLongClick(View view, int position) {
        // toggle below acts only if actionMode is non-null by then. The long-pressed row is
        // selected only once starting the mode has set that field.
        if (CommunicationFragment.actionMode == null && CommunicationFragment.communicationAdapter != null) {
            ((AppCompatActivity) owner.activity).startSupportActionMode(owner);
        }
        toggle(position);
    }

    private void toggle(int position) {
        CommunicationAdapter adapter = CommunicationFragment.communicationAdapter;
        // Only rows of view type 0 can be selected.
        if (adapter == null || CommunicationFragment.actionMode == null || position < 0 || adapter.getItemViewType(position) != 0) {
            return;
        }
        if (adapter.selectedItems.get(position)) {
            adapter.selectedItems.delete(position);
        } else {
            adapter.selectedItems.put(position, true);
        }
        adapter.notifyItemChanged(position);
        // Deselecting the last row ends the mode. Otherwise the title shows the count, for example
        // "3" after three rows are picked.
        if (adapter.selectedItems.size() == 0) {
            CommunicationFragment.actionMode.finish();
        } else {
            CommunicationFragment.actionMode.setTitle(String.valueOf(adapter.selectedItems.size()));
        }
    }
}
