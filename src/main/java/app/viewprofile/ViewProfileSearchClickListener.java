/*
 * Opens a new profile screen for a member found by id search, or shows a no-internet toast when
 * offline. Before the first launch it snapshots the shared profile list into
 * ViewProfileFragment.previewProfiles, guarded by the static isRefreshing flag. It then passes the
 * ids, the user name and a "searchbyid" source to ViewProfileActivity as intent extras, and any
 * exception is logged.
 */
package app.viewprofile;

import android.content.Intent;
import android.view.View;

import com.brinora.R;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public final class ViewProfileSearchClickListener implements View.OnClickListener {
    public final String matriId;
    public final String maskedMatriId;
    public final String userName;
    public final ViewProfileFragment fragment;

    public ViewProfileSearchClickListener(ViewProfileFragment fragment, String matriId, String maskedMatriId, String userName) {
        this.matriId = matriId;
        this.maskedMatriId = maskedMatriId;
        this.userName = userName;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ViewProfileFragment fragment = this.fragment;
        try {
            if (CommonUtilities.getInstance().isNetAvailable(fragment.context)) {
                // Only an online click made while isRefreshing is false copies
                // Constants.alllistdata; later clicks reuse that snapshot. The copy is a new list,
                // so later adds or removals in alllistdata don't change it.
                if (!ViewProfileFragment.isRefreshing) {
                    ViewProfileFragment.isRefreshing = true;
                    ViewProfileFragment.previewProfiles = new ArrayList<>(Constants.alllistdata);
                }
                Intent intent = new Intent(fragment.context, ViewProfileActivity.class);
                intent.putExtra("matriId", this.matriId);
                intent.putExtra("maskedMatriId", this.maskedMatriId);
                intent.putExtra("UserName", this.userName);
                intent.putExtra("from", "searchbyid");
                fragment.startActivity(intent);
                return;
            }
            CommonUtilities.getInstance().displayToastMessage(fragment.context.getResources().getString(R.string.checkinternet), fragment.context);
        } catch (Exception ex) {
            ExceptionTrack.getInstance().TrackLog(ex);
        }
    }
}
