package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import support.TextBuilderHelper;

/**
 * ProfileFilterFragment - Organisation search watcher
 *
 */
public final class OrgSearchWatcher implements TextWatcher {
    public final ProfileFilterFragment fragment;

    public OrgSearchWatcher(ProfileFilterFragment f) { this.fragment = f; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    /**
     * Same thresholds as the community watcher: three or more characters search, empty clears, one
     * or two do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        ProfileFilterFragment f = fragment;
        if (editable.toString().length() > 2){
            if (f.items!=null) {
                f.items.clear();
                if (f.itemAdapter!=null)
                    f.itemAdapter.notifyDataSetChanged();
            }
            f.parameters = TextBuilderHelper.showProgressAndCreateList(f,R.string.oops_something_went_wrong,CommonUtilities.getInstance(), f.mActivity);
            f.parameters.add(editable.toString());
            // The "ORG" flag makes request 20143 search organisations, not education.
            f.parameters.add("ORG");
            f.currentCall=f.apiServices.getStringData(
                    UrlGenerator.getRetrofitRequestUrlForPost
                            (20143),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(f.parameters, 20143));
            // Calls pile up in pendingCalls. Nothing here cancels an earlier request, so responses
            // can arrive out of order.
            f.pendingCalls.add(f.currentCall);
            RetrofitConnect.getInstance().AddToEnqueue(f.currentCall, f.self, 20143);

        }else if (editable.toString().isEmpty()) {
            // Clearing the field restores the list and hides the empty-state views.
            f.emptySubTitle.setVisibility(View.GONE);
            f.emptyTitle.setVisibility(View.GONE);
            f.empty_container.setVisibility(View.GONE);
            f.emptyHint.setVisibility(View.GONE);
            f.emptyActionButton.setVisibility(View.GONE);
            f.list.setVisibility(View.VISIBLE);


            if (f.items!=null){
                f.items.clear();
                if (f.itemAdapter!=null)
                    f.itemAdapter.notifyDataSetChanged();
            }
        }
    }
}
