package com.brinora.ui.fragments;

import progress.ProgressUrls;
import requests.RequestUrls;

import android.content.Context;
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

import app.helpers.AppHelpers;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import listeners.ResponseListener;

import java.util.ArrayList;

import retrofit2.Call;

public class RefineSearchFragment extends Fragment implements View.OnClickListener, ResponseListener {

    public TextView messageText;
    public ListView listView;
    public EditText searchEditText;
    public LinearLayout emptyLayout;
    public ProgressBar progressBar;
    public Button applyButton;
    public Spinner firstSpinner, secondSpinner;
    public RelativeLayout containerLayout;
    public Context context;
    public String selectedKey;
    public ArrayList<String> toAgeItems;
    public ArrayList<String> fromAgeItems;
    public ArrayList<String> requestParams;
    public int categoryId;
    /**
     * Built once when the fragment is created, against the base URL at index 0. Every request in
     * this fragment goes through it.
     */
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /**
     * Holds every call started directly in this fragment, so they stay reachable after enqueueing.
     * Lists are added to, never cleared.
     */
    public final ArrayList<Call<String>> calls = new ArrayList<>();
    /**
     * The callback target for every enqueued request is this fragment itself.
     */
    public final RefineSearchFragment responseListener = RefineSearchFragment.this;

    /**
     * Spinner adapter that shows plain strings with the same row layout for both the closed and
     * the drop-down view. It keeps a reference to the caller's list, so later changes to that list
     * show up here.
     */
    public final class StringItemAdapter extends ArrayAdapter<String> {
        public final ArrayList<String> items;

        public StringItemAdapter(FragmentActivity activity, ArrayList<String> items) {
            super(activity, 2131558873, items);
            this.items = items;
        }

        @NonNull
        @Override
        public final View getView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        @Override
        public final View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
            return createItemView(position, parent);
        }

        /**
         * convertView is never reused, so every call inflates a new row. If the fragment is not
         * attached to an activity, this returns null.
         */
        public final View createItemView(int position, ViewGroup parent) {
            View itemView = null;
            if (getActivity() != null) {
                itemView = getActivity().getLayoutInflater().inflate(2131558873, parent, false);
                final TextView textView = itemView.findViewById(2131364059);
                textView.setText(items.get(position));
            }
            return itemView;
        }
    }



    /**
     * Chooses which refine option to load from categoryId. Each case sets which views show, then,
     * if the network is up, starts one request. The request code given to AddToEnqueue tells the
     * ResponseListener callback which answer arrived. An id with no case leaves the views
     * unchanged and sends nothing.
     */
    public final void loadRefineOptions(){
        switch (categoryId)
        {
            //AGE
            case 1:
                containerLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886084));
                // The list must be filled before the adapter wraps it. The spinner then selects
                // the index matching the stored Constants.fromAge value.
                populateFromAges();
                StringItemAdapter adapter = new StringItemAdapter(getActivity(), fromAgeItems);
                firstSpinner.setAdapter(adapter);
                firstSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(firstSpinner, Constants.fromAge));
                // Same order as the "from" spinner, using Constants.toAge for the initial
                // selection.
                populateToAges();
                StringItemAdapter adapter1 = new StringItemAdapter(getActivity(), toAgeItems);
                secondSpinner.setAdapter(adapter1);
                secondSpinner.setSelection(CommonUtilities.getInstance().getSeletctedValues(secondSpinner, Constants.toAge));
                break;
            case 2:
                searchEditText.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886319));
                // The container is hidden only when a request is actually sent. When offline it
                // keeps its current visibility and only a toast appears.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(9));
                    // Several categories share request code 549, and others share 501. Whatever
                    // handles the response cannot tell them apart by code alone.
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 546));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 546);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 3:
                emptyLayout.setVisibility(View.GONE);
                searchEditText.setVisibility(View.GONE);
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(getResources().getString(2131886435));
                listView.setVisibility(View.VISIBLE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(12));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 4:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    // Only these five community ids use the post URL with four parameters: the
                    // request id, the community, 2, and the chosen religion. Every other community
                    // takes the shorter request with code 501.
                    if(Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") || Constants.COMMUNITYID.equals("2003") ||  Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(30));
                        requestParams.add(Constants.COMMUNITYID);
                        requestParams.add(String.valueOf(2));
                        requestParams.add(String.valueOf(Constants.serverReligion));
                        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2028), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2028));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2028);
                    } else {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(19));
                        Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                    }
                }else CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 5:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                // The apply button is hidden only when the religion label is exactly "Religion:",
                // ignoring case. Any other label shows it.
                if (Constants.religionLabel.equalsIgnoreCase("Religion:")) {
                    applyButton.setVisibility(View.GONE);
                } else {
                    applyButton.setVisibility(View.VISIBLE);
                }
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(14));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 6:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    // Same five community ids as case 4. This request also sends the chosen caste
                    // after religion, and its answers arrive under code 2029.
                    if(Constants.COMMUNITYID.equals("2000") || Constants.COMMUNITYID.equals("2001") ||  Constants.COMMUNITYID.equals("2003") || Constants.COMMUNITYID.equals("2004") || Constants.COMMUNITYID.equals("2006")) {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(96));
                        requestParams.add(Constants.COMMUNITYID);
                        requestParams.add(String.valueOf(2));
                        requestParams.add(String.valueOf(Constants.serverReligion));
                        requestParams.add(String.valueOf(Constants.serverCast));
                        Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2029));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2029);
                    } else {
                        requestParams = new ArrayList<>();
                        requestParams.add(String.valueOf(20));
                        Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                        calls.add(call);
                        RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                    }
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 7:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(18));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 501));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 501);
                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 8:
                messageText.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(15));
                    // Community and caste are sent in this order after the request id.
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(Constants.castID);
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 510));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 510);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 9:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(13));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 10:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (getActivity() != null)
                {
                    // Drops the saved "refineState" before the list reloads, so an older selection
                    // is not reused. The guard checks getActivity(), but the removal goes through
                    // the context field.
                    context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineState").apply();
                }
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(2));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 11:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                // Drops the saved "refineCity" each time this list loads. Unlike case 10, there is
                // no activity check here.
                context.getSharedPreferences(Constants.SHARED_PREFE_FILE_NAME, Context.MODE_PRIVATE).edit().remove("refineCity").apply();
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(36));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 511));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 511);
                }else CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 12:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(42));
                    requestParams.add(SharedPreferenceData.getInstance().getCommunityId());
                    // Country must come before state. The state list is asked for in the scope of
                    // the chosen country.
                    requestParams.add(String.valueOf(Constants.serverCountryLiving));
                    requestParams.add(String.valueOf(Constants.serverState));
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 512));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 512);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 13:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(40));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 14:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    requestParams = new ArrayList<>();
                    requestParams.add(String.valueOf(66));
                    Call<String> call = apiService.getStringData(RequestUrls.build(requestParams, 500), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 549));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 118:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                // This is a static flag that other code reads later. It is cleared here and set to
                // true in case 119, so it must be written before the request goes out.
                Constants.isOccupation = false;
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    // The URL depends on the community: id "2100" posts to 2076, all others to
                    // 500. The request code is 549 either way.
                    Call<String> call = AppHelpers.enqueueStringCall(null, 549, apiService, UrlGenerator.getRetrofitRequestUrlForPost(Constants.COMMUNITYID.equals("2100") ? 2076 : 500), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 549);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 101:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2105, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2105);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 102:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2106, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2106);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 103:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2107, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2107);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 104:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2108, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2108);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            // 105 and 106 share one request under code 2109. Unlike the other cases, this branch
            // does not change the container's visibility, and it checks the network with context
            // instead of getActivity().
            case 105:
            case 106:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(context))
                {
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2109, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2109);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 107:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2111, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2111);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 108:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2112, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2112);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 109:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2113, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2113);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 110:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2114, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2114);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 111:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2115, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2115);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 112:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2116, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2116);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 113:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2122, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2122);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 114:
            case 115:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    // The progress dialog is shown here by hand, because these cases build their
                    // call directly rather than through ProgressUrls.showAndGetUrl.
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));
                    // This starts as an empty map and is replaced for 114 and 115. The empty map
                    // would only be sent if another id fell through to this branch.
                    ArrayMap<String, String> parameters = new ArrayMap<>();
                    if(categoryId == 114) {
                        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2118);
                    }
                    else if(categoryId == 115) {
                        parameters = WebServiceUrlParameters.getInstance().getRetroFitParameters(null, 2120);
                    }
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), parameters);
                    calls.add(call);
                    // both categories report under the same request code
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2118);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 116:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2119, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2119);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 117:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2121, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2121);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 119:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                // Set to true before the request, the opposite of case 118. The value stays in
                // place after this fragment is gone.
                Constants.isOccupation = true;
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2123, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2123);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 120:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2126, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2126);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 121:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2127, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2127);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 122:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    requestParams = new ArrayList<>();
                    // An empty string is added when the profile's mother tongue is missing. So the
                    // parameter list always holds one entry.
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        requestParams.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }
                    else
                        requestParams.add("");
                    Call<String> call = apiService.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2076), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 2128));
                    calls.add(call);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2128);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 123:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2131, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2131);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 124:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2133, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2133);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 125:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2130, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2130);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 126:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2135, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2135);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 127:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2134, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2134);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 128:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2098, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2098);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 129:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2132, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2132);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 130:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 2138, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 2138);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 137:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    Call<String> call = AppHelpers.enqueueStringCall(null, 20126, apiService, ProgressUrls.showAndGetUrl(context, 2131889284, CommonUtilities.getInstance(), getActivity(), 2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20126);
                } else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 131:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    ArrayList<String> list = new ArrayList<>();

                    // The list order matters: mother tongue comes first, then religion. Each value
                    // is taken from the logged-in profile if present, else from the registration
                    // key, else an empty string. So the request always carries exactly two
                    // entries.
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }else if(!Constants.regMotherTongueKey.isEmpty()){
                        list.add(Constants.regMotherTongueKey);
                    }else {
                        list.add("");
                    }
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.RELIGION);
                    }else if(!Constants.regReligionKey.isEmpty()){
                        list.add(Constants.regReligionKey);
                    }else {
                        list.add("");
                    }
                    Call<String> call = AppHelpers.enqueueStringCall(list, 20136, apiService, UrlGenerator.getRetrofitRequestUrlForPost(2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20136);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
            case 132:
                emptyLayout.setVisibility(View.GONE);
                messageText.setVisibility(View.GONE);
                if (CommonUtilities.getInstance().isNetAvailable(getActivity()))
                {
                    containerLayout.setVisibility(View.GONE);
                    attachTextWatcher(searchEditText);
                    CommonUtilities.getInstance().showProgressDialog(getActivity(), context.getResources().getString(2131889284));

                    // Only mother tongue is sent here, using the same profile, then registration,
                    // then empty fallback as case 131.
                    ArrayList<String> list = new ArrayList<>();
                    if(HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE !=null) {
                        list.add(HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE);
                    }else if(!Constants.regMotherTongueKey.isEmpty()){
                        list.add(Constants.regMotherTongueKey);
                    }else {
                        list.add("");
                    }
                    Call<String> call = AppHelpers.enqueueStringCall(list, 20135, apiService, UrlGenerator.getRetrofitRequestUrlForPost(2076), calls);
                    RetrofitConnect.getInstance().AddToEnqueue(call, responseListener, 20135);

                }else
                    CommonUtilities.getInstance().displayToastMessage(Constants.NETWORK_ERROR, getActivity());
                break;
        }
    }

}
