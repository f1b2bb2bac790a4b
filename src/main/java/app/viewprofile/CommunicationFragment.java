/*
 * Shows one tab's paged list of mailbox communications, received or sent, and fetches each page
 * over Retrofit into a shared static CommunicationAdapter. onCreateView wires the RecyclerView,
 * the paging scroll listener, the item-touch listener and the tab-change listener, then calls
 * refreshIfOnline. fetchCommunications turns commType, currentTab, checkedItems and isDvmUser into
 * a positional parameter list, and requestCommunications enqueues it. Each response returns to
 * onReceiveResult under the request code given to AddToEnqueue: 19 and 2026 replace the list,
 * 20044 and 20068 append a page, 20 confirms a delete and 5 refreshes profile info. When the
 * message list runs short on a tab that allows it, commType switches to the matching request type
 * and the list continues with requests. The static fields and Constants.communicationList are
 * shared with the adapter and other screens.
 */
package app.viewprofile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapters.CommunicationAdapter;
import listeners.ResponseListener;
import itemdecoration.SpacingItemDecoration;
import touch.ItemGestureListener;
import touch.RecyclerItemClickListener;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.MailBox;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

@SuppressLint("ValidFragment")
public class CommunicationFragment extends Fragment implements ActionMode.Callback, View.OnClickListener, ResponseListener,
        ProfileActionDialog.ActionCallback, MailBox.DataReturnListener, MailBox.AnimationListener {

    /**
     * One adapter held statically so that the static clearSelectedItems and other classes can
     * reach it; it is replaced on each full load and set to null in onDestroy.
     */
    public static CommunicationAdapter communicationAdapter;
    /**
     * "Comm_Receive" or "Comm_Sent" while messages load, and "Comm_Req_Receive" or "Comm_Req_Sent"
     * after the switch to requests; being static, the value outlives a single fragment instance.
     */
    public static String commType = "";
    /**
     * Filter choices from the request-100 result ("CheckedId"), with values such as "ALL" or
     * "INTEREST RECEIVED"; key 999 holds a flag that is compared with "3". A null map means no
     * filter, which takes the per-tab defaults in fetchCommunications.
     */
    public static HashMap<Integer, String> checkedItems;
    /**
     * The open multi-select mode, stored statically so that clearSelectedItems and the delete
     * result can finish it.
     */
    public static ActionMode actionMode;
    /**
     * savedScrollPos is restored only on tab 0 of a received list; totalCount takes TOTALRESULTS
     * from code-19 responses.
     */
    public static int savedScrollPos, totalCount;
    /**
     * Set by switchBox to 0 for received and 1 for sent; the delete request sends "R" for 0 and
     * "S" for anything else.
     */
    public static int boxType;
    /**
     * Appended as the last parameter only for tab 0 of the received lists.
     */
    public static String pageFlag = "0";
    public SparseBooleanArray selectedItems;
    public ViewPager viewPagerTabs;
    public int currentTab;
    public LinearLayoutManager layoutManager;
    public Bundle savedInstanceState;
    public int lastPage, lastTab, retryCount;
    public CommunicationModel communicationModel;
    public Call<CommunicationModel> communicationCall;
    public FrameLayout snackbarParent;
    public Snackbar snackbar;
    public Snackbar.SnackbarLayout snackbarLayout;
    /**
     * 1-based page number, sent as the third request parameter and saved in onSaveInstanceState.
     */
    public int page;
    /**
     * Holds only the rows of the latest response, whereas Constants.communicationList gathers
     * every loaded row; openProfile, deletes and returnData index the shared list.
     */
    public ArrayList<CommunicationModel.PROFILEDETAIL> profileList;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    public LinearLayout dataLayout, filterLayout;
    public RelativeLayout noDataLayout;
    public TextView titleText;
    public View rootView;
    /**
     * After a full load, hasMore is true when fewer than 10 rows came back, which signals the
     * switch to requests; allLoaded is set only from 20068 pages.
     */
    public boolean hasMore, allLoaded;
    public TextView resultCountText;
    public String messageAction, exceptionMessage;
    public ProgressBar progressBar;
    public ArrayList<String> requestParams;
    /**
     * Set to this in onCreate and given to each new adapter as its ownerFragment.
     */
    public CommunicationFragment fragmentObj;
    public int restoredPos;
    public String from;
    public JSONObject jsonResponse;
    public ProgressDialog pdialog;
    public ApiServices connectionService;
    /**
     * Receives every Retrofit response through ResponseListener.onReceiveResult and
     * onReceiveError.
     */
    public CommunicationFragment callbackFragment;
    /**
     * Collects each call this fragment enqueues.
     */
    public ArrayList callArrayList;
    public int selectedTab;
    /**
     * The next four arrays are indexed by tab; orderBylist entry 0 serves the "ALL" filter, 1
     * interests only, 2 both kinds and 3 messages only, as chosen in fetchCommunications.
     */
    public String[] inbox_tab_Action;
    public String[] sentbox_tab_Action;
    public String[] orderBylist;
    /**
     * Has one more leading entry than inbox_tab_Action because DVM users have an extra first tab;
     * tabs 0 and 1 both map to "RMPENDING".
     */
    public String[] tempDVM_inbox_tab_Action;
    public CommunicationAdapter.RefreshListener callbackListener;
    /**
     * True only when the cached profile's COOKIEINFO.ISDVM equals "3"; it shifts the received tab
     * indices by one throughout this class.
     */
    public boolean isDvmUser;
    /**
     * Set by SnackbarRunnable once it decides to show the snackbar; onResume then posts it again.
     */
    public boolean snackbarPending;
    /**
     * Registered in onResume and unregistered in onPause, so the two calls must stay paired.
     */
    public NoDataReceiver noDataReceiver;

    @SuppressLint("ValidFragment")
    public CommunicationFragment() {
        messageAction = "";
        exceptionMessage = "";
        from = "";
        connectionService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
        callbackFragment = this;
        callArrayList = new ArrayList<>();
        inbox_tab_Action = new String[]{"RMPENDING", "RMACCEPTED", "RMDECLINED", "RMREPLIED"};
        sentbox_tab_Action = new String[]{"SMPENDING", "SMACCEPTED", "SMDECLINED", "SMREPLIED"};
        orderBylist = new String[]{"1,2", "2", "1,2", "1"};
        tempDVM_inbox_tab_Action = new String[]{"RMPENDING", "RMPENDING", "RMACCEPTED", "RMDECLINED", "RMREPLIED"};
        noDataReceiver = new NoDataReceiver(this);
    }

    /**
     * The position is not used and no field is initialised here; the service, tables, call list
     * and receiver are set up only by the no-argument constructor.
     */
    public CommunicationFragment(int position) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so firstView guards every add* call below; without it,
        // each view recreation would stack another decoration and more scroll, touch and page
        // listeners.
        boolean firstView = rootView == null;
        if (rootView == null) {
            rootView = inflater.inflate(2131558717, container, false);
        }
        if (savedInstanceState != null) {
            page = savedInstanceState.getInt("page");
        }
        // Each link of the cached profile is null-checked, so a missing profile simply means a
        // non-DVM user.
        isDvmUser = HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM != null && HomeScreenActivity.profileInfo.COOKIEINFO.ISDVM.equals("3");
        View inflatedView = rootView;
        try {
            snackbarParent = inflatedView.findViewById(2131362719);
            progressBar = inflatedView.findViewById(2131363286);
            noDataLayout = inflatedView.findViewById(2131362149);
            noDataLayout.setVisibility(View.GONE);
            titleText = inflatedView.findViewById(2131362148);
            filterLayout = inflatedView.findViewById(2131363110);
            dataLayout = inflatedView.findViewById(2131363109);
            resultCountText = inflatedView.findViewById(2131363209);
            recyclerView = inflatedView.findViewById(2131363744);
            dataLayout.setBackgroundColor(compat.ColorHelper.getColor(activity, 2131099943));
            layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recyclerView.setHasFixedSize(true);
            if (firstView)
                recyclerView.addItemDecoration(new SpacingItemDecoration());
            // With no item animator, notifyDataSetChanged repaints rows without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(layoutManager);
            // Each view creation restarts at page 1 with no total and allLoaded cleared, so the
            // fetch below always loads the first page.
            page = 1;
            totalCount = 0;
            allLoaded = false;
            // The host chooses the starting box through the "from" argument; without arguments the
            // static commType keeps its last value.
            if (getArguments() != null) {
                commType = getArguments().getString("from");
            }
            noDataLayout.setOnClickListener(this);
            // Bottom padding with clipToPadding off lets the last row scroll clear of the padded
            // area while rows still draw behind it.
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(2131165638));

            if (firstView)
                recyclerView.addOnScrollListener(new PagingScrollListener(this));

            // Item clicks are detected through a gesture detector attached as a touch listener
            RecyclerView touchRecycler = recyclerView;
            FragmentActivity fragmentActivity = getActivity();
            OwnerCallbackListener clickCallback = new OwnerCallbackListener(this);
            // The click callback and the gesture detector are assigned before the listener is
            // added, so the first touch already has both.
            RecyclerItemClickListener itemTouchListener = new RecyclerItemClickListener();
            itemTouchListener.clickListener = clickCallback;
            ItemGestureListener gestureListener = new ItemGestureListener(itemTouchListener, recyclerView);
            itemTouchListener.gestureDetector = new GestureDetector(fragmentActivity, gestureListener);
            // The listener is added to the RecyclerView's touch listeners.
            if (firstView)
                touchRecycler.addOnItemTouchListener(itemTouchListener);

            // viewPagerTabs must be set by the host before this runs; if it is null the exception
            // is caught below and refreshIfOnline is skipped.
            if (firstView)
                viewPagerTabs.addOnPageChangeListener(new TabChangeListener(this));

            refreshIfOnline();

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return rootView;
    }

    /**
     * Fetches only when the fragment is added and its selectedTab is the pager's current page, so
     * off-screen pages in the pager do not load; offline, it shows a toast instead.
     */
    public void refreshIfOnline() {
        try {
            if (CommonUtilities.getInstance().isNetAvailable(activity)) {
                if (isAdded() && viewPagerTabs != null && viewPagerTabs.getCurrentItem() == selectedTab) {
                    progressBar.setVisibility(View.VISIBLE);
                    fetchCommunications(false);
                }
            } else
                CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(2131889011), activity);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);

        }
    }


    /**
     * Posts a full rebind 50 ms later on the calling thread's Looper; clearing the recycled pool
     * keeps old row holders from being reused with stale layouts.
     */
    public void refreshAdapter() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (communicationAdapter != null) {
                        recyclerView.invalidate();
                        recyclerView.getRecycledViewPool().clear();
                        communicationAdapter.notifyDataSetChanged();
                    }
                }
            }, 50);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        callbackListener = (CommunicationAdapter.RefreshListener) getActivity();
    }

    /**
     * Resets to page 1 and detaches the adapter so old rows vanish; positions other than 0 and 1
     * keep the previous commType, and no fetch is started here.
     */
    public void switchBox(int position) {
        try {
            page = 1;
            boxType = position;
            recyclerView.setAdapter(null);
            if (position == 0) {
                commType = "Comm_Receive";
            } else if (position == 1) {
                commType = "Comm_Sent";
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    public void fetchProfileInfo() {
        // The tab is captured first because it is stored together with commType after the enqueue.
        final int position = currentTab;
        try {
            requestParams = new ArrayList<>();
            requestParams.add(Constants.MATRIID);
            requestParams.add(SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Country_Code"));
            Call<ProfileInfoModel> profileInfoCall = connectionService.getProfileInfo(UrlGenerator.getRetrofitRequestUrlForPost(5), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 5));
            callArrayList.add(profileInfoCall);
            // Request code 5 routes the reply to the profile-info case in onReceiveResult.
            RetrofitConnect.getInstance().AddToEnqueue(profileInfoCall, callbackFragment, 5);
            SharedPreferenceData.getInstance().putInt(getActivity(), position, commType);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * @param isLoadPage Load more items - true/false
     */
    public void fetchCommunications(final boolean isLoadPage) {

        try {
            ArrayList<String> params = new ArrayList<>();
            params.add(Constants.MATRIID);
            params.add(Constants.USER_GENDER);
            params.add(String.valueOf(page));
            // When loading more, existing rows are repainted before the next page arrives.
            if (isLoadPage)
                refreshAdapter();
            if (commType.equalsIgnoreCase("Comm_Receive")) {

                // The message branch runs when there is no filter, when the filter includes
                // received interests, received messages or "ALL", or for a DVM user on tab 0 whose
                // only key is 999; any other filter falls through to the request branch.
                if (checkedItems == null || (checkedItems.size() >= 1 && (checkedItems.containsValue("INTEREST RECEIVED") || checkedItems.containsValue("MESSAGE RECEIVED")
                        || checkedItems.containsValue("ALL") || (isDvmUser && checkedItems.size() == 1 && currentTab == 0 && checkedItems.containsKey(999))))) {
                    String[] messageActionarray = inbox_tab_Action;
                    String[] orderByList = orderBylist;
                    if (isDvmUser) {
                        messageAction = tempDVM_inbox_tab_Action[currentTab];
                    } else
                        messageAction = messageActionarray[currentTab];
                    params.add(messageAction);

                    // With no filter, DVM tabs map tab 0 to index 1, tab 1 to index 3 and tab n≥2
                    // to n−1, which realigns them with the non-DVM table.
                    if (checkedItems == null) {
                        if (isDvmUser) {
                            if (currentTab == 0)
                                params.add(orderByList[1]);
                            else if (currentTab == 1)
                                params.add(orderByList[3]);
                            else params.add(orderByList[currentTab - 1]);
                        } else
                            params.add(orderByList[currentTab]);

                    } else if (checkedItems.containsValue("ALL")) {
                        params.add(orderByList[0]);
                    } else if (checkedItems.containsValue("INTEREST RECEIVED") && checkedItems.containsValue("MESSAGE RECEIVED")) {
                        params.add(orderByList[2]);
                    } else if (checkedItems.containsValue("INTEREST RECEIVED")) {
                        params.add(orderByList[1]);
                    } else if (checkedItems.containsValue("MESSAGE RECEIVED")) {
                        params.add(orderByList[3]);
                    } else if (isDvmUser && checkedItems.size() == 1 && checkedItems.containsKey(999)) {
                        params.add(orderByList[1]);
                    }

                    // DVM tabs after the first use the order entry one position back, matching
                    // their extra leading tab.
                    if (isDvmUser && currentTab != 0)
                        params.add(Constants.inbox_orderBy[currentTab - 1]);
                    else
                        params.add(Constants.inbox_orderBy[currentTab]);

                    // The first tab, and a DVM user's second tab, append "1" and a count; the
                    // count is "3" only when key 999 maps to "3", otherwise "0".
                    if (currentTab == 0 || (isDvmUser && currentTab == 1)) {
                        params.add("1");
                        String count = "0";
                        if (checkedItems != null && checkedItems.get(999) != null && checkedItems.containsKey(999) && checkedItems.get(999).equalsIgnoreCase("3"))
                            count = "3";
                        params.add(count);
                    }

                    if (currentTab == 0)
                        params.add(pageFlag);

                    // 17 selects the received URL and 19 the parameter layout; the last code
                    // decides the reply: 20044 appends a page, 19 replaces the list.
                    if (isLoadPage) {
                        requestCommunications(17, params, 19, 20044);
                    } else {
                        requestCommunications(17, params, 19, 19);
                    }
                    // Returning keeps the request branch below from also enqueuing for the same
                    // call.
                    return;
                }
            } else if (commType.equalsIgnoreCase("Comm_Sent")) {

                // The sent box has no DVM tab shift, so every table is indexed directly by
                // currentTab.
                if (checkedItems == null || (checkedItems.size() >= 1 && (checkedItems.containsValue("INTEREST SENT") || checkedItems.containsValue("MESSAGE SENT")
                        || checkedItems.containsValue("ALL")))) {

                    messageAction = sentbox_tab_Action[currentTab];
                    params.add(messageAction);
                    if (checkedItems == null) {
                        params.add(orderBylist[currentTab]);
                    } else if (checkedItems.containsValue("ALL")) {
                        params.add(orderBylist[0]);
                    } else if (checkedItems.containsValue("INTEREST SENT") && checkedItems.containsValue("MESSAGE SENT")) {
                        params.add(orderBylist[2]);
                    } else if (checkedItems.containsValue("INTEREST SENT")) {
                        params.add(orderBylist[1]);
                    } else if (checkedItems.containsValue("MESSAGE SENT")) {
                        params.add(orderBylist[3]);
                    }
                    params.add(Constants.sentbox_orderBy[currentTab]);

                    if (isLoadPage) {
                        requestCommunications(18, params, 19, 20044);
                    } else {
                        requestCommunications(18, params, 19, 19);
                    }
                    return;
                }
            }
            // Reached when the message filter excluded messages or when commType is already a
            // request type; "Comm_Receive" matches again here for that first case.
            if ((commType.equalsIgnoreCase("Comm_Req_Receive") || commType.equalsIgnoreCase("Comm_Receive"))) {
                if (checkedItems == null || (checkedItems.size() >= 1 && (checkedItems.containsValue("REQUEST RECEIVED") ||
                        checkedItems.containsValue("ALL") || (isDvmUser && checkedItems.size() == 1 && currentTab == 0 && checkedItems.containsKey(999))))) {
                    // Request lists exist only on the first and last tabs: non-DVM tabs 1–2 and
                    // DVM tabs 1–3 return without fetching.
                    if ((!isDvmUser && (viewPagerTabs.getCurrentItem() == 1 || viewPagerTabs.getCurrentItem() == 2)) || (isDvmUser && (viewPagerTabs.getCurrentItem() == 1 || viewPagerTabs.getCurrentItem() == 2 || viewPagerTabs.getCurrentItem() == 3)))
                        return;

                    params.add("RRALL");
                    params.add("R");
                    params.add(orderBylist[0]);
                    int pagePosition = viewPagerTabs.getCurrentItem();
                    // Example: non-DVM tab 3 sends MATRIID, gender, page, "RRALL", "R", "1,2",
                    // "1,2,3", "RequestDate DESC" with codes 17 and 2026.
                    if (pagePosition == 0)
                        params.add("0");
                    else if ((!isDvmUser && pagePosition == 3) || (isDvmUser && pagePosition == 4))
                        params.add("1,2,3");
                    params.add("RequestDate DESC");

                    if (pagePosition == 0) {
                        String count = "0";
                        if (checkedItems != null && checkedItems.get(999) != null && checkedItems.containsKey(999) && checkedItems.get(999).equalsIgnoreCase("3"))
                            count = "3";
                        params.add(count);
                    }

                    if (pagePosition == 0)
                        params.add(pageFlag);

                    // 20068 appends a request page and 2026 replaces the list; both use parameter
                    // layout 2026.
                    if (isLoadPage) {
                        requestCommunications(17, params, 2026, 20068);
                    } else {
                        requestCommunications(17, params, 2026, 2026);
                    }
                }
            } else if ((commType.equalsIgnoreCase("Comm_Req_Sent") || commType.equalsIgnoreCase("Comm_Sent"))) {
                if (checkedItems == null || (checkedItems.size() >= 1 && (checkedItems.containsValue("REQUEST SENT") ||
                        checkedItems.containsValue("ALL")))) {
                    // Sent requests skip tabs 1 and 2 for every user, with no DVM shift.
                    if ((viewPagerTabs.getCurrentItem() == 1 || viewPagerTabs.getCurrentItem() == 2))
                        return;
                    params.add("SRALL");
                    params.add("R");
                    params.add(orderBylist[0]);
                    int pagePosition = viewPagerTabs.getCurrentItem();
                    if (pagePosition == 0)
                        params.add("0");
                    else if (pagePosition == 3)
                        params.add("1,2,3");
                    params.add("RequestDate DESC");
                    if (isLoadPage) {
                        requestCommunications(18, params, 2026, 20068);
                    } else {
                        requestCommunications(18, params, 2026, 2026);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);

        }
    }

    /**
     * tag_json_obj picks the URL (17 received, 18 sent in the callers), webServiceCode picks the
     * parameter layout, and Activity_Constant comes back as requestCode in onReceiveResult.
     * communicationCall keeps only the latest call.
     */
    public void requestCommunications(int tag_json_obj, ArrayList<String> parameters, int webServiceCode, int Activity_Constant) {
        try {
            communicationCall = connectionService.getCommunicationProfiles(UrlGenerator.getRetrofitRequestUrlForPost(tag_json_obj), WebServiceUrlParameters.getInstance().getRetroFitParameters(parameters, webServiceCode));
            callArrayList.add(communicationCall);
            RetrofitConnect.getInstance().AddToEnqueue(communicationCall, callbackFragment, Activity_Constant);
            // The current tab is stored only for the message types, not for request types.
            if (commType.equalsIgnoreCase("Comm_Receive") || commType.equalsIgnoreCase("Comm_Sent")) {
                SharedPreferenceData.getInstance().putInt(getActivity(), currentTab, commType);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);

        }

    }

    /**
     * Posts a SnackbarRunnable 600 ms later on the calling thread's Looper; the runnable decides
     * whether the snackbar is shown or dismissed.
     */
    public void scheduleDelayedRefresh() {
        final Handler handler = new Handler();
        handler.postDelayed(new SnackbarRunnable(this), 600);
    }


    @Override
    public void onReceiveError(int requestCode, String error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (requestCode == 20 && pdialog != null && pdialog.isShowing()) {
            pdialog.dismiss();
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            switch (requestCode) {

                case 20052:
                    try {
                        String body = (String) response.body();
                        if (body.isEmpty()) {
                            break;
                        }
                        // Server-side failures come back as "ExceptionBlock~<message>"
                        if (body.contains("ExceptionBlock")) {
                            // The text after the first '~' is shown; a body without '~' throws
                            // here and is logged by the catch below.
                            exceptionMessage = body.split("~")[1];
                            if (!exceptionMessage.isEmpty()) {
                                CommonUtilities.getInstance().serviceException(activity, exceptionMessage);
                            }
                            break;
                        }
                        jsonResponse = new JSONObject(body);
                        if (!jsonResponse.getString("RESPONSECODE").equals("200")) {
                            break;
                        }
                        // The adapter is rebuilt on the UI thread only when the total is non-zero
                        // and the fragment is still attached to a pager.
                        if (Integer.parseInt(jsonResponse.getString("TOTALRESULTS")) != 0) {
                            if (isAdded() && viewPagerTabs != null) {
                                refreshAdapter();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        communicationAdapter = new CommunicationAdapter(activity, commType, messageAction, viewPagerTabs.getCurrentItem(), CommunicationFragment.this);
                                        recyclerView.setAdapter(communicationAdapter);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                case 20044:
                case 20068:
                    try {
                        // Every page response re-checks the snackbar before parsing.
                        scheduleDelayedRefresh();
                        communicationModel = RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel.class);
                        showMutualEiPopup();

                        // profileList holds just this page and is appended to the shared list; the
                        // existing adapter is updated in place, or a new one is built when there
                        // is none.
                        if (communicationModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            profileList.clear();
                            profileList.addAll(communicationModel.PROFILEDETAILS);
                            Constants.communicationList.addAll(profileList);
                            if (communicationAdapter != null) {
                                communicationAdapter.updateData(activity, commType, messageAction);
                                refreshAdapter();
                            } else if (getActivity() != null) {
                                refreshAdapter();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CommunicationAdapter adapter = new CommunicationAdapter(activity, commType, messageAction, viewPagerTabs.getCurrentItem(), CommunicationFragment.this);
                                        communicationAdapter = adapter;
                                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                                        adapter.fragmentManager = fragmentManager;
                                        adapter.ownerFragment = fragmentObj;
                                        recyclerView.setAdapter(communicationAdapter);
                                    }
                                });

                            } else {
                                // Without an activity, the paging flags below are left untouched.
                                break;
                            }
                            // A page under 10 rows ends a 20068 request list but, for a 20044
                            // message page, sets hasMore to continue with requests. For a full
                            // 20068 page, allLoaded needs TOTALRESULTS equal to the rows held:
                            // with 25 total, pages of 10 and 10 give 20, and the final 5-row page
                            // is short.
                            if (profileList.size() < 10) {
                                if (requestCode == 20068) {
                                    allLoaded = true;
                                    hasMore = false;
                                } else
                                    hasMore = true;
                                communicationAdapter.showFooter = false;
                            } else {
                                if (requestCode == 20068 && (Integer.parseInt(communicationModel.TOTALRESULTS) == Constants.communicationList.size()))
                                    allLoaded = true;
                                hasMore = false;
                                communicationAdapter.showFooter = false;
                            }
                        } else {
                            communicationAdapter.showFooter = false;
                        }

                        // Only a short message page (20044) can go on to the request list.
                        if (!hasMore || requestCode != 20044) {
                            break;
                        }
                        // Same tab gate as the request branches in fetchCommunications: non-DVM
                        // users skip tabs 1–2, DVM received skips tabs 1–3 and DVM sent skips tabs
                        // 1–2.
                        if (((isDvmUser && !commType.equalsIgnoreCase("Comm_Sent")) ||
                                (viewPagerTabs.getCurrentItem() != 1 && viewPagerTabs.getCurrentItem() != 2)) && (!isDvmUser || (!commType.equalsIgnoreCase("Comm_Receive") || (viewPagerTabs.getCurrentItem() != 1 && viewPagerTabs.getCurrentItem() != 2 && viewPagerTabs.getCurrentItem() != 3)))) {
                            if (commType.equalsIgnoreCase("Comm_Receive")) {
                                commType = "Comm_Req_Receive";
                            }
                            if (commType.equalsIgnoreCase("Comm_Sent")) {
                                commType = "Comm_Req_Sent";
                            }
                            // page starts at 0 and is incremented below, so the request list
                            // starts at page 1; the fetch uses the append path because the message
                            // rows stay.
                            page = 0;
                            hasMore = false;
                            progressBar.setVisibility(View.VISIBLE);
                            scheduleDelayedRefresh();
                            hasMore = true;
                            page++;
                            fetchCommunications(true);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;

                case 2026:
                case 19:
                    try {
                        // A null response only hides the spinner, leaving the current list as it
                        // is.
                        if (response == null) {
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                        scheduleDelayedRefresh();
                        communicationModel = RetrofitConnect.getInstance().dataConvertor(response, CommunicationModel.class);
                        showMutualEiPopup();

                        // An invalid response goes through handleNoResults, which may still try
                        // the request list.
                        if (!CommonUtilities.getInstance().isServiceResponseValidOrNot(communicationModel.RESPONSECODE, communicationModel.ERRORDESC)) {
                            hasMore = false;
                            handleNoResults(requestCode);
                            break;
                        }
                        // Both lists are cleared because codes 19 and 2026 replace what was shown.
                        profileList.clear();
                        Constants.communicationList.clear();
                        if (communicationModel == null || communicationModel.PROFILEDETAILS.size() <= 0) {
                            hasMore = false;
                            handleNoResults(requestCode);
                            break;
                        }
                        resultCountText.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.VISIBLE);
                        profileList.addAll(communicationModel.PROFILEDETAILS);
                        // Fewer than 10 rows means the messages are exhausted, which lets the
                        // code-19 path below chain the request list.
                        hasMore = profileList.size() < 10;
                        Constants.communicationList.addAll(profileList);
                        refreshAdapter();

                        // The adapter is built on the UI thread and takes its fragment manager
                        // from the host, so the host must be a MailBox.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CommunicationAdapter adapter = new CommunicationAdapter(activity, commType, messageAction, viewPagerTabs.getCurrentItem(), CommunicationFragment.this);
                                communicationAdapter = adapter;
                                FragmentManager fragmentManager = ((MailBox) activity).getSupportFragmentManager();
                                adapter.fragmentManager = fragmentManager;
                                adapter.ownerFragment = fragmentObj;
                                recyclerView.setAdapter(communicationAdapter);
                            }
                        });

                        // Both lists have the same size here, so this scrolls 0 pixels across and
                        // one pixel per row down; for 7 rows, scrollBy(0, 7).
                        recyclerView.scrollBy(Constants.communicationList.size() - profileList.size(), Constants.communicationList.size());

                        // A saved position is restored only on tab 0 of a received list and only
                        // while within the item count; otherwise it resets to 0.
                        if (savedScrollPos < communicationAdapter.getItemCount() && (commType.equalsIgnoreCase("Comm_Receive") || commType.equalsIgnoreCase("Comm_Req_Receive")) && viewPagerTabs.getCurrentItem() == 0) {
                            recyclerView.getLayoutManager().scrollToPosition(savedScrollPos);
                        } else savedScrollPos = 0;

                        // Request-list replies (2026) stop here; only message replies record
                        // totalCount and may chain.
                        if (requestCode != 19) {
                            break;
                        }
                        totalCount = Integer.parseInt(communicationModel.TOTALRESULTS);
                        if (!hasMore) {
                            break;
                        }
                        // When the message list is short, continue with the request list
                        if (((isDvmUser && !commType.equalsIgnoreCase("Comm_Sent")) || (viewPagerTabs.getCurrentItem() != 1 && viewPagerTabs.getCurrentItem() != 2)) && (!isDvmUser
                                || !commType.equalsIgnoreCase("Comm_Receive") || (viewPagerTabs.getCurrentItem() != 1 && viewPagerTabs.getCurrentItem() != 2 && viewPagerTabs.getCurrentItem() != 3))) {
                            // The page is reset to 0 and then incremented, the same as in the
                            // append case, so the request list starts at page 1.
                            page = 0;
                            hasMore = false;
                            if (commType.equalsIgnoreCase("Comm_Receive")) {
                                commType = "Comm_Req_Receive";
                            }
                            if (commType.equalsIgnoreCase("Comm_Sent")) {
                                commType = "Comm_Req_Sent";
                            }
                            progressBar.setVisibility(View.VISIBLE);
                            scheduleDelayedRefresh();
                            hasMore = true;
                            page++;
                            fetchCommunications(true);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
                    }
                    break;

                case 20:
                    try {
                        if (RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class).RESPONSECODE.equalsIgnoreCase("200")) {
                            // Positions are removed from the highest key down, so each removal
                            // leaves lower indices valid: with keys 2 and 5, index 5 goes first
                            // and then index 2.
                            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                                Constants.communicationList.remove(selectedItems.keyAt(i));
                            }

                            // The format string is filled with a plural suffix ("s are" for more
                            // than one row, " is" for one) and the box name.
                            if (commType.equalsIgnoreCase("Comm_Receive") || commType.equalsIgnoreCase("Comm_Req_Receive"))
                                CommonUtilities.getInstance().displayToastMessage(String.format(getString(2131887752), (selectedItems.size() > 1) ? "s are" : " is", "inbox"), activity);
                            else
                                CommonUtilities.getInstance().displayToastMessage(String.format(getString(2131887752), (selectedItems.size() > 1) ? "s are" : " is", "sentbox"), activity);

                            // The count is read before finishing, because finishing the mode runs
                            // clearSelectedItems, which empties the adapter's selection array that
                            // selectedItems refers to.
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                            refreshAdapter();
                            if (commType.equalsIgnoreCase("Comm_Receive")) {
                                if (activity != null && activity instanceof HomeScreenActivity) {
                                    Constants.isInboxActionDone = true;
                                    ((HomeScreenActivity) activity).onInboxActionDone();
                                }
                            }
                            // Reloads the profile so that the pending counts reflect the deletion.
                            fetchProfileInfo();
                        } else {
                            CommonUtilities.getInstance().displayToastMessage("Records are not deleted", activity);
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    } finally {
                        if (pdialog != null && pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    }
                    break;

                case 5:
                    try {
                        ProfileInfoModel profileInfoModel = RetrofitConnect.getInstance().dataConvertor(response, ProfileInfoModel.class);
                        HomeScreenActivity.profileInfo = profileInfoModel;
                        if (profileInfoModel != null && profileInfoModel.RESPONSECODE.equalsIgnoreCase("200")) {
                            ProfileInfoModel.COOKIEINFO cookieInfo = HomeScreenActivity.profileInfo.COOKIEINFO;
                            // Null flags default to "0", so later equality checks on them cannot
                            // throw.
                            if (cookieInfo.ISDVM == null) {
                                cookieInfo.ISDVM = "0";
                            }
                            if (cookieInfo.WVMP_MASK == null) {
                                cookieInfo.WVMP_MASK = "0";
                            }
                            if (cookieInfo.WSMP_MASK == null)
                                cookieInfo.WSMP_MASK = "0";
                            // Read and unread received counts are added: "3" and "2" give 5. A
                            // non-numeric value throws and is logged.
                            Constants.COMM_PENDING_COUNT = Integer.parseInt(cookieInfo.MESSAGEREADREC) + Integer.parseInt(HomeScreenActivity.profileInfo.COOKIEINFO.MESSAGEUNREADREC);

                            if (communicationAdapter != null) {
                                refreshAdapter();
                            }
                            if (callbackListener != null) {
                                callbackListener.refresh();
                            }
                        }
                    } catch (Exception e) {
                        ExceptionTrack.getInstance().TrackLog(e);
                    }
                    break;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs when a list is empty or invalid. For a code-19 message reply it may continue with the
     * request list, as a fresh load; a 2026 reply always shows the empty state.
     */
    public void handleNoResults(int requestCode) {
        if (requestCode == 19) {
            scheduleDelayedRefresh();
            // The same tabs that have no request list end with the empty state.
            if (((!isDvmUser || commType.equalsIgnoreCase("Comm_Sent")) && (viewPagerTabs.getCurrentItem() == 1 || viewPagerTabs.getCurrentItem() == 2))
                    || (isDvmUser && commType.equalsIgnoreCase("Comm_Receive") && (viewPagerTabs.getCurrentItem() == 1 || viewPagerTabs.getCurrentItem() == 2 || viewPagerTabs.getCurrentItem() == 3))) {
                showNoData();
                return;
            }
            // A filter limited to messages or interests, or one that pairs them with a "0" or "3"
            // flag, excludes requests, so nothing more is fetched.
            if (checkedItems != null && (checkedItems.size() == 1 && (checkedItems.containsValue("INTEREST RECEIVED") || checkedItems.containsValue("MESSAGE RECEIVED")
                    || checkedItems.containsValue("INTEREST SENT") || checkedItems.containsValue("MESSAGE SENT")) || (checkedItems.size() >= 1 && ((checkedItems.containsValue("INTEREST RECEIVED") && checkedItems.containsValue("MESSAGE RECEIVED"))
                    || (checkedItems.containsValue("INTEREST SENT") && checkedItems.containsValue("MESSAGE SENT"))
                    || ((checkedItems.containsValue("MESSAGE RECEIVED")) && ((checkedItems.containsValue("0") || checkedItems.containsValue("3"))))
                    || ((checkedItems.containsValue("INTEREST RECEIVED")) && ((checkedItems.containsValue("0") || checkedItems.containsValue("3"))))
                    || ((checkedItems.containsValue("REQUEST RECEIVED")) && ((checkedItems.containsValue("0") || checkedItems.containsValue("3"))))
            ))
            )) {
                showNoData();
                return;
            }
            // Page 1 with isLoadPage false makes the request reply arrive as 2026 and replace the
            // empty list.
            page = 1;
            hasMore = true;
            if (commType.equalsIgnoreCase("Comm_Receive")) {
                commType = "Comm_Req_Receive";
            }
            if (commType.equalsIgnoreCase("Comm_Sent")) {
                commType = "Comm_Req_Sent";
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            fetchCommunications(false);
        } else {
            showNoData();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each new fragment empties the shared list, and creates it on first use.
        if (Constants.communicationList != null)
            Constants.communicationList.clear();
        else
            Constants.communicationList = new ArrayList<>();
        profileList = new ArrayList<>();
        fragmentObj = this;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Returning from the profile screen (101) repositions to "loadPos"; the second scroll
            // runs after layout, 50 ms later, to pin that row to the top.
            if (data != null && requestCode == 101) {
                communicationAdapter.notifyDataSetChanged();
                restoredPos = data.getIntExtra("loadPos", 0);
                recyclerView.scrollToPosition(restoredPos);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(restoredPos, 0);
                    }
                }, 50);
            } else if (data != null && requestCode == 100) {
                savedScrollPos = 0;
                if (data.getExtras() != null) {
                    commType = data.getExtras().getString("from");
                    checkedItems = (HashMap<Integer, String>) data.getExtras().get("CheckedId");
                }
                Constants.communicationList.clear();
                progressBar.setVisibility(View.VISIBLE);
                progressBar.bringToFront();

            } else if (requestCode == 1001) {
                showLoading();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((MailBox) activity).dataReturnListener = this;
        ((MailBox) activity).animationListener = this;
    }

    @Override
    public void onClick(View view) {
        try {
            // showNoData and NoDataReceiver remove this listener, so a tap acts only while the
            // listener set in onCreateView is still in place.
            switch (view.getId()) {
                case 2131362149:

                    // Reselecting the current item and notifying the pager adapter makes the pager
                    // refresh its pages.
                    if (viewPagerTabs != null && (viewPagerTabs.getAdapter() != null)) {
                        viewPagerTabs.setCurrentItem(viewPagerTabs.getCurrentItem());
                        recyclerView.getRecycledViewPool().clear();
                        viewPagerTabs.getAdapter().notifyDataSetChanged();
                    }
                    break;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any leftover selection before the static adapter reference is dropped, so a later
        // static call finds null instead of this adapter.
        if (selectedItems != null && selectedItems.size() >= 1 && communicationAdapter != null) {
            communicationAdapter.selectedItems.clear();
            communicationAdapter.refreshList();
        }
        page = 1;
        if (communicationAdapter != null) {
            communicationAdapter = null;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on onResume having run.
        activity.unregisterReceiver(noDataReceiver);
        if (currentTab == 0 && isDvmUser && snackbar != null && snackbar.isShown())
            snackbar.dismiss();

    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // Listens for the broadcast action that switches the view to its empty state through
            // NoDataReceiver.
            IntentFilter snackbarintent = new IntentFilter("start.fragment.callCommunicationNodataView");
            activity.registerReceiver(noDataReceiver, snackbarintent);
            // User id and gender are reloaded before any fetch builds its parameters from them.
            Constants.USER_GENDER = SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "Gender");
            Constants.MATRIID = SharedPreferenceData.getInstance().getDataInSharedPreferences(activity, "UserMatriId");
            // The back-key hook is added only for message types; it clears the selection on key-up
            // and returns false, so back still reaches the host.
            if (isAdded() && (!commType.equalsIgnoreCase("Comm_Req_Receive") && !commType.equalsIgnoreCase("Comm_Req_Sent"))) {
                View view = getView();
                if (view != null) {
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    view.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_UP) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    CommunicationFragment.clearSelectedItems();
                                }
                            }
                            return false;
                        }
                    });
                }
            }
            Constants.isSelfProfile = false;
            // If the snackbar was due before the pause, it is scheduled again.
            if (this.snackbarPending)
                this.scheduleDelayedRefresh();

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreateView, though that method sets page to 1 again afterwards.
        outState.putInt("page", page);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == 2131362225) {
            try {
                // The dialog cannot be cancelled and is dismissed only by a code-20 result or
                // error.
                pdialog = new ProgressDialog(activity);
                pdialog.setCancelable(false);
                pdialog.setIndeterminate(true);
                pdialog.setMessage("Deleting...");
                pdialog.show();
                if (communicationAdapter != null) {
                    selectedItems = communicationAdapter.selectedItems;
                }
                // With no adapter and no earlier selection, an empty array yields an empty row
                // list.
                if (selectedItems == null) {
                    selectedItems = new SparseBooleanArray();
                }
                requestParams = new ArrayList<>();
                requestParams.add(Constants.MATRIID);
                requestParams.add(Constants.COMMUNITYID);
                StringBuffer stringBuilder1;
                if (boxType == 0) {
                    requestParams.add("R");
                } else {
                    requestParams.add("S");
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = selectedItems.size() - 1; i >= 0; i--) {
                    stringBuilder1 = new StringBuffer();
                    if (i < selectedItems.size()) {
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.OPPOSITE_MATRIID).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.MSGID).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.STATUS).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.MSG_TYPE).append(",");
                    } else {
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.OPPOSITE_MATRIID).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.MSGID).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.STATUS).append("~");
                        stringBuilder1.append(communicationAdapter.getProfileDetail(selectedItems.keyAt(i)).COMMUNICATION.MSG_TYPE);
                    }
                    stringBuilder.append(stringBuilder1);
                }
                requestParams.add(stringBuilder.toString());
                Call<CommonParser> commonParserCall = connectionService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(20), WebServiceUrlParameters.getInstance().getRetroFitParameters(requestParams, 20));
                callArrayList.add(commonParserCall);
                RetrofitConnect.getInstance().AddToEnqueue(commonParserCall, callbackFragment, 20);
            } catch (Exception e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is stored statically so that clearSelectedItems and the delete result can
        // finish it.
        mode.getMenuInflater().inflate(2131689480, menu);
        CommunicationFragment.actionMode = mode;
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears the adapter selection before the static reference is dropped.
        clearSelectedItems();
        actionMode = null;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the mode that the menu was not changed.
        return false;
    }

    /**
     * Static so the back-key listener can call it without an instance. On the first selected
     * entry, the whole selection is cleared and the mode finished; the cleared array then has size
     * 0 and the loop ends.
     */
    public static void clearSelectedItems() {
        try {
            SparseBooleanArray arrayList = null;
            if (communicationAdapter != null)
                arrayList = communicationAdapter.selectedItems;
            if (arrayList != null && arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.valueAt(i)) {
                        if (communicationAdapter != null) {
                            communicationAdapter.selectedItems.clear();
                            communicationAdapter.refreshList();
                        }
                        if (actionMode != null) {
                            actionMode.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }


    @Override
    public void returnData(int requestcode, int resultCode) {
        Constants.isInboxActionDone = true;
        try {
            switch (requestcode) {
                case 902:
                    if (getActivity() != null)
                        getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    fetchProfileInfo();
                    Constants.communicationList.remove(resultCode);
                    refreshAdapter();
                    break;
                case 903:
                    if (getActivity() != null)
                        getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    fetchProfileInfo();
                    Constants.communicationList.remove(resultCode);
                    refreshAdapter();
                    break;
                case 906:
                    if (getActivity() != null)
                        getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    fetchProfileInfo();
                    Constants.communicationList.remove(resultCode);
                    refreshAdapter();
                    break;
                case 905:
                    Toast.makeText(activity, "Message sent successfully", Toast.LENGTH_LONG).show();
                    if (getActivity() != null)
                        getActivity().setResult(Constants.MAILBOX_REQUEST, new Intent());
                    fetchProfileInfo();
                    refreshAdapter();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }

    }

    /**
     * A SwipeDismissBehavior with no overrides; SnackbarLayoutListener installs it on the
     * snackbar's coordinator layout params.
     */
    public final class SnackbarSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
    }


    /**
     * Shows the spinner above other views and notifies the pager adapter; a null pager throws and
     * is logged.
     */
    public void showLoading() {
        ViewPager pager = viewPagerTabs;
        try {

            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();

            if (pager.getAdapter() != null)
                pager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Same empty state as NoDataReceiver, plus a title; updateTitle replaces the generic title for
     * tabs 0–3.
     */
    public void showNoData() {
        try {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataLayout.setOnClickListener(null);
            noDataLayout.setBackgroundColor(compat.ColorHelper.getColor(activity, 2131100665));
            titleText.setText(activity.getResources().getString(2131887624));
            updateTitle();
            dataLayout.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
            resultCountText.setVisibility(View.GONE);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /**
     * Chooses the title by box and tab; tabs beyond 3 keep the text already set.
     */
    public void updateTitle() {
        try {
            if (commType.equalsIgnoreCase("Comm_Receive") || commType.equalsIgnoreCase("Comm_Req_Receive")) {
                switch (viewPagerTabs.getCurrentItem()) {
                    case 0:
                        titleText.setText(activity.getResources().getString(2131887629));
                        break;
                    case 1:
                        titleText.setText(activity.getResources().getString(2131887627));
                        break;
                    case 2:
                        titleText.setText(activity.getResources().getString(2131887628));
                        break;
                    case 3:
                        titleText.setText(activity.getResources().getString(2131887630));
                        break;
                }
            } else if (commType.equalsIgnoreCase("Comm_Sent") || commType.equalsIgnoreCase("Comm_Req_Sent")) {
                switch (viewPagerTabs.getCurrentItem()) {
                    case 0:
                        titleText.setText(activity.getResources().getString(2131887633));
                        break;
                    case 1:
                        titleText.setText(activity.getResources().getString(2131887631));
                        break;
                    case 2:
                        titleText.setText(activity.getResources().getString(2131887632));
                        break;
                    case 3:
                        titleText.setText(activity.getResources().getString(2131887634));
                        break;
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }


    /**
     * Shows the popup only for a positive count; a non-numeric value throws to the caller's catch.
     * It runs before the response code is checked.
     */
    public void showMutualEiPopup() {
        if (communicationModel.MUTUALEI != null && !communicationModel.MUTUALEI.equalsIgnoreCase("") && Integer.valueOf(communicationModel.MUTUALEI) > 0) {
            CommonUtilities.getInstance().mutualEIPopup(activity, "", 0, communicationModel.MUTUALEI);
        }
    }

    /**
     * Builds the page tag from box and tab: sent tab 2 gives "MBSDEC". Only exactly "Comm_Receive"
     * yields "MBR", so request types get "MBS", and tabs beyond 3 give "". A profile opens only
     * when its status is "1", or "MNV" as well when CommonUtilities' global check is true. Request
     * 101 brings back the scroll position.
     */
    public void openProfile(int position) {
        String checkComm = "MBR";
        if (commType.equals("Comm_Receive")) {
            checkComm = "MBR";
        } else {
            checkComm = "MBS";
        }
        int currentPage = currentTab;
        String pageFrom = "";
        if (currentPage == 0) {
            pageFrom = checkComm.concat("PEN");
        } else if (currentPage == 1) {
            pageFrom = checkComm.concat("ACC");
        } else if (currentPage == 2) {
            pageFrom = checkComm.concat("DEC");
        } else if (currentPage == 3) {
            pageFrom = checkComm.concat("REP");
        }
        if (Constants.communicationList.size() > 0 && (Constants.communicationList.size() > position)
                && ((Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1") && !CommonUtilities.isGlobalMatrimony()) || (CommonUtilities.isGlobalMatrimony() && (Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("1") || Constants.communicationList.get(position).PROFILESTATUS.equalsIgnoreCase("MNV")))))
            startActivityForResult(new Intent(activity, ViewProfileActivity.class).putExtra("from", "communication").putExtra("frompage", pageFrom).putExtra("callFrom", "Mailbox").putExtra("MessageAction", messageAction).putExtra("selecteditem", position).putExtra("communicationFrom", commType).putExtra("spinPosition", "0").putExtra("commTabPos", viewPagerTabs.getCurrentItem()).putExtra("page", page), 101);
    }


    /**
     * Intentionally empty; the method exists to satisfy MailBox.AnimationListener.
     */
    @Override
    public void slideUpAnimation(boolean animate, boolean slideUp) {

    }
}
