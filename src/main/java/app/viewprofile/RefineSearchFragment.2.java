/*
 * Sets up one refine-search screen according to the integer searchType. loadRefineOptions switches
 * on that value to choose which widgets show, and then either fills two spinners locally or sends
 * one string request through the shared Retrofit service. The age types (1 and 1001) fill both
 * spinners with AgeAdapter and make no network call. Almost every other type hides the content
 * layout, checks connectivity, builds a parameter list and enqueues a Call with this fragment as
 * the listener, or shows a network-error toast when offline. Most list types go through
 * enqueueListCall, which varies only by a request code and a URL code. The view fields, context
 * and searchType must all be assigned before loadRefineOptions runs.
 */
package app.viewprofile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import calls.StringCalls;
import listeners.ResponseListener;
import progress.ProgressUrls;
import urls.RequestUrls;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Acts as its own listener: every AddToEnqueue call below passes responseListener, which is this
 * same instance, together with an integer code.
 */
public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    /**
     * Selects the branch of loadRefineOptions. Values with no case there, such as 133, 138, 150 or
     * 152, make that method change nothing and send nothing.
     */
    public int searchType;
    /**
     * Shows a refine title only in the age, height, occupation and 131 branches. The other
     * branches that touch it hide it.
     */
    public TextView headerText;
    /**
     * countText and countText2 are only touched in case 131. There countText2 gets the country
     * label and countText gets the work-type text but is then hidden.
     */
    public TextView countText;
    public TextView countText2;
    public ListView optionsList;
    public EditText searchInput;
    public LinearLayout filterContainer;
    /**
     * Wrapped by the first AgeAdapter right after buildFromAgeList runs, so that call has to come
     * first for the spinner to show the intended items.
     */
    public ArrayList<String> fromAgeList;
    /**
     * Backing list for the second spinner, wrapped right after buildToAgeList in the same way.
     */
    public ArrayList<String> spinnerTwoItems;
    /**
     * Replaced with a fresh list in each branch that builds parameters, so entries never carry
     * over from an earlier searchType. The first entry is usually a numeric code as a string, for
     * example "9" for height.
     */
    public ArrayList<String> requestParams;
    /**
     * querycast and refinevalue are handed to getSeletctedValues to choose the starting position
     * of the first and second age spinner. They are read nowhere else in this code.
     */
    public String querycast;
    public String refinevalue;
    public ProgressBar progressBar;
    /**
     * Used only by cases 10 and 11 to open the shared-preferences file. If it is null when those
     * branches run, getSharedPreferences throws a NullPointerException.
     */
    public Context context;
    /**
     * Its visibility is changed only in case 5, depending on Constants.religionLabel.
     */
    public Button actionButton;
    public Spinner firstSpinner;
    public Spinner secondSpinner;
    /**
     * Hidden before most requests are sent. On the offline path it keeps whatever visibility it
     * had.
     */
    public RelativeLayout contentLayout;
    /**
     * Built once when the fragment object is constructed, from base URL index 0. Every request
     * here shares this service, and each call supplies its own URL and parameter map.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Alias for this, so the listener argument reads the same in every enqueue call.
     */
    public final RefineSearchFragment responseListener = this;
    /**
     * Holds the Call objects made here. Branches that build a call directly add it just before
     * enqueueing, and StringCalls.createCall is given this list as an argument.
     */
    public final ArrayList pendingCalls = new ArrayList<>();

    // Spinner adapter that inflates the same row layout for the item and its drop-down.
    public final class AgeAdapter extends ArrayAdapter<String> {
        /**
         * The same list instance the constructor received; createItemView reads it by position.
         */
        public final ArrayList<String> items;

        /**
         * Takes a raw ArrayList. The callers pass fromAgeList or spinnerTwoItems.
         */
        public AgeAdapter(FragmentActivity activity, ArrayList items) {
            // The superclass also keeps items as its data, so the spinner's item count follows
            // that list's size. The resource id is the same one createItemView inflates.
            super(activity, 2131558873, items);
            this.items = items;
        }

        /**
         * Inflates a new row without attaching it to parent, then writes the string at position
         * into the row's text view. It needs the fragment to still have an activity to reach an
         * inflater.
         */
        public final View createItemView(int position, ViewGroup parent) {
            // AgeAdapter is an inner class, so it reaches the enclosing fragment to get that
            // fragment's activity.
            Fragment fragment = RefineSearchFragment.this;
            if (fragment.getActivity() != null) {
                View view = fragment.getActivity().getLayoutInflater().inflate(2131558873, parent, false);
                ((TextView) view.findViewById(2131364059)).setText(items.get(position));
                return view;
            }
            return null;
        }

        /**
         * The open drop-down uses the same row as the closed spinner. convertView is ignored, so
         * every call inflates a fresh view.
         */
        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * The closed spinner shows the same row layout as each drop-down entry.
         */
        @Override
        @NonNull
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }
    }

    /**
     * Configures the screen for the current searchType and starts at most one request, since each
     * branch enqueues no more than one call.
     */
    public final void loadRefineOptions() {
        // Codes 1001, 1002 and 1003 share the branches of 1, 2 and 3. Code 1004 shares its branch
        // with 153.
        switch (searchType) {
            case 1:
            case 1001:
                // Age needs no server data, so the list and the search box are hidden and both
                // spinners are shown inside filterContainer.
                searchInput.setVisibility(View.GONE);
                optionsList.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.refine_age));
                buildFromAgeList();
                AgeAdapter fromadp = new AgeAdapter(getActivity(),
                        fromAgeList);
                firstSpinner.setAdapter(fromadp);
                // Preselects the first spinner at the index getSeletctedValues returns for
                // querycast. This must follow setAdapter so the index refers to the new items.
                firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(firstSpinner, querycast));
                buildToAgeList();
                AgeAdapter toadp = new AgeAdapter(getActivity(),
                        spinnerTwoItems);
                secondSpinner.setAdapter(toadp);
                // Does the same for the second spinner using refinevalue, after its own adapter
                // has been set.
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(secondSpinner, refinevalue));
                break;
            case 2:
            case 1002:
                searchInput.setVisibility(View.GONE);
                optionsList.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.refine_height));
                // Connectivity is checked before contentLayout is hidden. When offline, only the
                // NETWORK_ERROR toast appears, while the header and filter rows set just above
                // stay visible.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    contentLayout.setVisibility(View.GONE);
                    // For height the list is just ["9"]. It produces the URL through
                    // RequestUrls.forParams with 500 and the parameter map under code 546, and 546
                    // is also the code given to AddToEnqueue.
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(9));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 546));
                    // Added before enqueueing, so the call is already in pendingCalls by the time
                    // it starts.
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 546);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 3:
            case 1003:
                // Unlike age and height, occupation shows optionsList instead of filterContainer,
                // and the header stays visible.
                filterContainer.setVisibility(View.GONE);
                searchInput.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.refine_occupation));
                optionsList.setVisibility(View.VISIBLE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    // Occupation sends ["12"] under code 549.
                    requestParams.add(String.valueOf(12));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 4:
                // From here on, most branches hide the header and filter rows and call
                // searchListener on the search box before requesting. Case 4 sends ["19"] under
                // code 501, the same code cases 6 and 7 use with "20" and "18".
                headerText.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(19));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 501);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 5:
                headerText.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);

                // The action button is hidden only when the label equals "Religion:" ignoring
                // case. religionLabel must not be null, because equalsIgnoreCase is called on it.
                if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);

                }

                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    // Code 549 is shared by cases 3, 5, 9, 10, 13 and 14, which differ only in the
                    // first parameter: 12, 14, 13, 2, 40 and 66.
                    requestParams.add(String.valueOf(14));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 6:
                headerText.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(20));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 501);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 7:
                headerText.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    contentLayout.setVisibility(View.GONE);
                    searchListener(searchInput);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(18));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 501);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 8:
                headerText.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    contentLayout.setVisibility(View.GONE);
                    searchListener(searchInput);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(15));
                    // Case 8 sends three values, for example ["15", community id,
                    // Constants.castID], to the fixed post URL for 500 instead of a URL built from
                    // the parameters, under code 510.
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(Constants.castID);
                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 510));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 510);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 9:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(13));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 10:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                // The stored refineState entry is removed before the connectivity check, so it is
                // cleared even when offline. apply() commits it asynchronously.
                SharedPreferences preferences3 = context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME,
                        Context.MODE_PRIVATE);
                preferences3.edit().remove("refineState").apply();
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(2));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 11:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                SharedPreferences preferences7 =
                        context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE);
                // The same applies to refineCity: it is removed whether or not the request is
                // sent.
                preferences7.edit().remove("refineCity").apply();

                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    // The city list depends on community and country, giving ["36", community id,
                    // serverCountryLiving] under code 511.
                    requestParams.add(String.valueOf(36));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 511));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 511);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 12:

                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);

                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(42));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    // Case 12 adds the state as a fourth value, giving ["42", community id,
                    // country, state], and builds the map under code 512.
                    requestParams.add(String.valueOf(Constants.serverState));
                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 512));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 2079);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 13:

                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(40));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;

            case 14:

                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<String>();
                    requestParams.add(String.valueOf(66));
                    Call<String> stringData = apiService.getStringData(RequestUrls.forParams(requestParams, 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 118:

                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    // Passes null parameters to StringCalls.createCall, so this branch builds no
                    // requestParams list.
                    Call call = StringCalls.createCall(null, 549, apiService,
                            UrlGenerator.getRetrofitRequestUrlForPost(500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;

            case 101:
                // Each list type maps to a request code and a URL code. For example, searchType
                // 101 runs enqueueListCall(2105, 2076).
                enqueueListCall(2105, 2076);
                break;
            case 102:
                enqueueListCall(2106, 2076);
                break;
            case 103:
                enqueueListCall(2107, 2076);
                break;
            case 104:
                enqueueListCall(2108, 2076);
                break;
            // 105 and 106 send the identical request, enqueueListCall(2109, 2076).
            case 105:
            case 106:
                enqueueListCall(2109, 2076);
                break;
            case 107:
                enqueueListCall(2111, 2076);
                break;
            case 108:
                enqueueListCall(2112, 2076);
                break;
            case 109:
                enqueueListCall(2113, 2076);
                break;
            case 110:
                enqueueListCall(2114, 2076);
                break;
            case 111:
                enqueueListCall(2115, 2076);
                break;
            case 112:
                enqueueListCall(2116, 2076);
                break;
            case 113:
                enqueueListCall(2122, 2076);
                break;
            case 114:
            case 115:
                // Caste and subcaste show the loading dialog directly through CommonUtilities
                // instead of going through ProgressUrls.
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.loading));
                    // Only 114 or 115 reach this branch, so one of the two lookups below always
                    // sets the map, under 2118 or 2120.
                    ArrayMap<String, String> params = new ArrayMap<>();
                    // caste (114) and subcaste (115) use different service parameters
                    if (searchType == 114) {
                        params = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                    } else if (searchType == 115) {
                        params = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                    }
                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            params);
                    pendingCalls.add(stringData);
                    // Both types are enqueued with code 2118, so the two differ only in the
                    // parameter map.
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 2118);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;

            case 116:
                enqueueListCall(2119, 2076);
                break;
            case 117:
                enqueueListCall(2121, 2076);
                break;
            case 119:
            case 146:
                enqueueListCall(2123, 2076);
                break;
            case 120:
                enqueueListCall(2126, 2076);
                break;
            case 121:
                enqueueListCall(2127, 2076);
                break;
            case 122:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);

                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.loading));
                    requestParams = new ArrayList<String>();
                    // Reads the mother tongue from the static profile in HomeScreenActivity. If
                    // the profile, its COOKIEINFO or MOTHERTONGUE is null, an empty string is sent
                    // instead, so the list always holds exactly one entry.
                    ProfileInfoModel profile = HomeScreenActivity.v1;
                    if (profile != null && profile.COOKIEINFO != null
                            && profile.COOKIEINFO.MOTHERTONGUE != null)
                        requestParams.add(profile.COOKIEINFO.MOTHERTONGUE);
                    else
                        requestParams.add("");
                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2128));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 2128);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;

            // Unlike most branches, 149 sends an empty parameter list, under code 20117, to the
            // post URL for 500.
            case 149:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);

                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), getString(R.string.loading));
                    requestParams = new ArrayList<String>();

                    Call<String> stringData = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20117));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 20117);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            case 123:
                enqueueListCall(2131, 2076);
                break;
            case 124:
                enqueueListCall(2133, 2076);
                break;
            case 125:
                enqueueListCall(2130, 2076);
                break;
            case 126:
                enqueueListCall(2135, 2076);
                break;
            case 127:
                enqueueListCall(2134, 2076);
                break;
            case 128:
                enqueueListCall(2098, 2076);
                break;
            case 129:
                enqueueListCall(2132, 2076);
                break;
            case 130:
                enqueueListCall(2138, 2076);
                break;

            case 131:
                searchInput.setVisibility(View.GONE);
                optionsList.setVisibility(View.GONE);
                // Case 131 reuses the age layout: filterContainer and the header are shown, and
                // the count labels are set, while countText is hidden.
                countText2.setText(getString(R.string.country));
                countText.setText(getString(R.string.lib_worktype));
                countText.setVisibility(View.GONE);
                headerText.setVisibility(View.VISIBLE);
                filterContainer.setVisibility(View.VISIBLE);
                headerText.setText(getString(R.string.refine_live));
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    // Code 2103 with null parameters. The URL comes from ProgressUrls, which is
                    // given this fragment, the loading text and URL code 500.
                    Call call = StringCalls.createCall(null, 2103, apiService,
                            ProgressUrls.showProgressAndGetUrl(this, R.string.loading, CommonUtilities.getInstance(),
                                    getActivity(), 500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2103);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            // 132 and 145 reuse request code 2115 from case 111 but with URL code 500 instead of
            // 2076. 134 and 147 do the same with 2121 from case 117.
            case 132:
            case 145:
                enqueueListCall(2115, 500);
                break;

            case 134:
            case 147:
                enqueueListCall(2121, 500);
                break;

            // 135 repeats case 103's call exactly, enqueueListCall(2107, 2076). Case 136 reuses
            // 102's 2106 with URL code 500.
            case 135:
                enqueueListCall(2107, 2076);
                break;
            case 136:
                enqueueListCall(2106, 500);
                break;
            case 137:
                enqueueListCall(2092, 500);
                break;
            case 139:
                enqueueListCall(2072, 500);
                break;
            case 140:
                enqueueListCall(2071, 500);
                break;
            case 141:
                enqueueListCall(2083, 500);
                break;
            case 142:
                enqueueListCall(2082, 500);
                break;
            case 143:
                enqueueListCall(2084, 500);
                break;
            case 144:
                enqueueListCall(2087, 500);
                break;
            case 148:
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    // Sends code 20104 with null parameters and the 500 URL from ProgressUrls.
                    Call call = StringCalls.createCall(null, 20104, apiService,
                            ProgressUrls.showProgressAndGetUrl(this, R.string.loading, CommonUtilities.getInstance(),
                                    getActivity(), 500), pendingCalls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20104);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;


            case 151:
                contentLayout.setVisibility(View.GONE);
                searchListener(searchInput);
                // The list ["27"] is built before the connectivity check, so requestParams is
                // replaced even when nothing is sent. The request goes out under code 2142.
                requestParams = new ArrayList<String>();
                requestParams.add(String.valueOf(27));
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    Call<String> stringData = apiService.getStringData(
                            ProgressUrls.showProgressAndGetUrl(this, R.string.loading, CommonUtilities.getInstance(),
                                    getActivity(), 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2142));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 2142);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;
            // Case 153 has no statements of its own and falls through into 1004.
            case 153:

            case 1004:

                contentLayout.setVisibility(View.GONE);
                searchListener(searchInput);
                requestParams = new ArrayList<String>();
                // The mother tongue is read with the same null fallback as case 122, so the list
                // is either [mother tongue] or [""].
                ProfileInfoModel userProfile = HomeScreenActivity.v1;
                if (userProfile != null && userProfile.COOKIEINFO != null
                        && userProfile.COOKIEINFO.MOTHERTONGUE != null) {
                    requestParams.add(userProfile.COOKIEINFO.MOTHERTONGUE);
                } else
                    requestParams.add("");
                filterContainer.setVisibility(View.GONE);
                headerText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    searchListener(searchInput);
                    contentLayout.setVisibility(View.GONE);
                    // The URL comes from ProgressUrls with URL code 500, while the parameters and
                    // the enqueue call use 20133.
                    Call<String> stringData = apiService.getStringData(
                            ProgressUrls.showProgressAndGetUrl(this, R.string.loading, CommonUtilities.getInstance(),
                                    getActivity(), 500),
                            WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20133));
                    pendingCalls.add(stringData);
                    RetrofitConnect.getInstance().AddToEnqueue(stringData, responseListener, 20133);

                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());

                break;


        }
    }

    // Hides the header rows and, when online, requests a list with a loading dialog shown.
    private void enqueueListCall(int requestType, int urlType) {
        filterContainer.setVisibility(View.GONE);
        headerText.setVisibility(View.GONE);
        // When offline, ProgressUrls is never called, so only the NETWORK_ERROR toast shows and
        // contentLayout keeps its visibility.
        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
            searchListener(searchInput);
            contentLayout.setVisibility(View.GONE);
            // requestType serves as both the createCall code and the AddToEnqueue code, while
            // urlType only feeds ProgressUrls. For example, searchType 137 calls
            // enqueueListCall(2092, 500).
            Call call = StringCalls.createCall(null, requestType, apiService,
                    ProgressUrls.showProgressAndGetUrl(this, R.string.loading, CommonUtilities.getInstance(),
                            getActivity(), urlType), pendingCalls);
            RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, requestType);
        } else
            CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
    }
}
