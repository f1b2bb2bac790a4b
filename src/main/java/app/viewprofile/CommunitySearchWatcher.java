/*
 * Runs a server search for community or education values as the user types in the
 * ProfileFilterFragment search box. Once the text is longer than two characters, it clears the
 * current items and builds a parameter list through TextBuilderHelper. It then appends the typed
 * text and enqueues a Retrofit call whose result goes back to f.self under the request code.
 * Clearing the box hides the empty-state views, shows the list again and clears the items.
 */
package app.viewprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import support.TextBuilderHelper;

/**
 * ProfileFilterFragment - Community / education search watcher
 */
public final class CommunitySearchWatcher implements TextWatcher {
    public final ProfileFilterFragment fragment;

    public CommunitySearchWatcher(ProfileFilterFragment f) { this.fragment = f; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        ProfileFilterFragment f = fragment;
        // Needs more than two characters: "ab" sends nothing, "abc" sends a request, and each
        // later keystroke sends another.
        if (editable.toString().length() > 2){
            // Old results are cleared before the request, so earlier matches are not shown while
            // the new search runs.
            if (f.items!=null) {
                f.items.clear();
                if (f.itemAdapter!=null)
                    f.itemAdapter.notifyDataSetChanged();
            }
            // The typed text always follows whatever entries showProgressAndCreateList returns,
            // and any mode tag or gender comes after it.
            f.parameters = TextBuilderHelper.showProgressAndCreateList(f,R.string.oops_something_went_wrong,CommonUtilities.getInstance(), f.mActivity);
            f.parameters.add(editable.toString());
            // Community id 2103, taken from either the current or the registration key, switches
            // to request 20143 with the "EDU" tag. Every other community uses request 20141.
            if(Constants.COMMUNITYID.equalsIgnoreCase("2103") || Constants.regCommunityKey.equalsIgnoreCase("2103")) {
                f.parameters.add("EDU");
                f.currentCall=f.apiServices.getStringData(
                        UrlGenerator.getRetrofitRequestUrlForPost
                                (20143),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(f.parameters, 20143));
                // Each issued call is also added to pendingCalls, so earlier keystrokes' calls are
                // kept there as well as the latest in currentCall.
                f.pendingCalls.add(f.currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(f.currentCall, f.self, 20143);
            }
            else
            {
                // Outside profile editing, the registration gender is appended as an extra
                // parameter for request 20141.
                if (!Constants.isEditProfile)
                    f.parameters.add(Constants.regGender);
                f.currentCall=f.apiServices.getStringData(
                        UrlGenerator.getRetrofitRequestUrlForPost
                                (20141),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(f.parameters, 20141));
                f.pendingCalls.add(f.currentCall);
                RetrofitConnect.getInstance().AddToEnqueue(f.currentCall, f.self, 20141);
            }


        }else if (editable.toString().isEmpty()) {
            // Only an empty box resets the view; one or two characters match neither branch and
            // leave the screen unchanged.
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
