package com.brinora.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.FeatureTypes_ModelClass;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.MainObject_FeatureTypes_ModelClass;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.ui.activities.EditProfileActivity;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.ui.fragments.VerifyMobile_FragmentActivity;
import com.brinora.view.editprofile.HoroscopeGenerationNew;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Flows several screens share: what a log-in reply means and where it leads, member actions from
 * a list (send interest, shortlist, the action menu, a premium offer), screens opened from
 * anywhere, and tracking (written to the device log, no tracking service is linked).
 */
public class CommonServiceCodes {
    public static final Class<?> HOME_SCREEN = HomeScreenActivity.class;
    public static final Class<?> VERIFY_MOBILE_SCREEN = VerifyMobile_FragmentActivity.class;
    public static final Class<?> VIEW_PROFILE_SCREEN = ViewProfileActivity.class;
    public static final Class<?> EDIT_PROFILE_SCREEN = EditProfileActivity.class;
    public static final Class<?> HOROSCOPE_SCREEN = HoroscopeGenerationNew.class;
    public static final Class<?> MANAGE_PHOTOS_SCREEN = ManagePhotosActivity.class;
    public static final Class<?> WEB_SCREEN = WebAppsActivity.class;
    /** Request codes of the member actions sent from lists. */
    public static final int MOBILE_STATUS = 8;
    public static final int SEND_INTEREST = 305;
    public static final int SHORTLIST = 23;

    private static CommonServiceCodes instance;

    public static synchronized CommonServiceCodes getInstance() {
        if (instance == null) {
            instance = new CommonServiceCodes();
        }
        return instance;
    }

    private static void track(String what, Object... values) {
        Log.i("Tracking", what + " " + Arrays.toString(values));
    }

    // --- log-in --------------------------------------------------------------------------------

    /**
     * What a log-in reply means: 1 refused (the message says why), 2 a free member, 4 a paid one
     * (a single account's SESSPAIDSTATUS), 5 the account is locked, 6 the device was logged out,
     * 8 the session ended and the member must log in again.
     */
    public int checkNormalLoginValidity(Context context, String message, int state, LoginModel login) {
        if (login == null || login.RESPONSECODE == null) {
            return 1;
        }
        switch (login.RESPONSECODE) {
            case "200":
                return "1".equals(Constants.SESSPAIDSTATUS) ? 4 : 2;
            case "609":
                return 5;
            case "610":
                return 6;
            case "626":
                return 8;
            default:
                return 1;
        }
    }

    /**
     * After a log-in: keeps the account logged in, asks the backend whether the member's mobile
     * number is verified, then opens the home screen, or the mobile verification first.
     */
    public void callHomeMobileVerify(Context context, LoginModel login) {
        CommonUtilities.storeTokenDetails(login, context);
        Context app = context.getApplicationContext();
        ArrayList<String> values = new ArrayList<>();
        values.add(login.MATRIID);
        Call<String> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                .getStringData(UrlGenerator.getRetrofitRequestUrlForPost(MOBILE_STATUS),
                        WebServiceUrlParameters.getInstance().getRetroFitParameters(values, MOBILE_STATUS));
        RetrofitConnect.getInstance().AddToEnqueue(call, new ResponseListener() {
            @Override
            public void onReceiveResult(int apiKey, Response response) {
                JSONObject reply = CommonUtilities.getInstance().convertToJsonObject(String.valueOf(response.body()));
                boolean verified = !"0".equals(reply.optString("MOBILEVERIFIED", "1"));
                open(app, verified ? HOME_SCREEN : VERIFY_MOBILE_SCREEN);
            }

            @Override
            public void onReceiveError(int apiKey, String requestName) {
                open(app, HOME_SCREEN);
            }
        }, MOBILE_STATUS);
    }

    private static void open(Context app, Class<?> screen) {
        app.startActivity(CommonUtilities.screen(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // --- screens -------------------------------------------------------------------------------

    /** The screen a dashboard prompt leads to: "5" the horoscope, any other the profile section. */
    public Intent CommonLanding(Context context, String landing, String matriId) {
        return CommonUtilities.screen(context, "5".equals(landing) ? HOROSCOPE_SCREEN : EDIT_PROFILE_SCREEN)
                .putExtra("landing", landing).putExtra("matriId", matriId);
    }

    /** A page of the web app (Constants.WEBVIEWURL with page=...) in WebAppsActivity. */
    public void callWebAppPage(Activity activity, String page) {
        String url = Uri.parse(Constants.WEBVIEWURL).buildUpon().appendQueryParameter("page", page).build().toString();
        activity.startActivity(CommonUtilities.screen(activity, WEB_SCREEN).putExtra("pageURL", url));
    }

    /** Before managing photos: what the member can do there. */
    public void intermediatePopUp(Context context, String title, FragmentManager manager, String message, String source) {
        track("photos popup", source);
        new AlertDialog.Builder(context)
                .setTitle(title.isEmpty() ? context.getString(R.string.app_name) : title)
                .setMessage(message.isEmpty() ? "Profiles with photos get more responses. Add or manage your photos." : message)
                .setPositiveButton("Manage photos", (d, w) -> context.startActivity(CommonUtilities.screen(context, MANAGE_PHOTOS_SCREEN)))
                .setNegativeButton("Later", null).show();
    }

    /** A list row's photo: the member's profile, opened on the photos. */
    public void profileImageListOrGrid(Context context, int position, String tab, String source) {
        SearchResultsModel.PROFILE profile = Constants.alllistdata.get(position);
        track("profile photo", source, tab);
        context.startActivity(CommonUtilities.screen(context, VIEW_PROFILE_SCREEN)
                .putExtra("matriId", profile.MATRIID).putExtra("showPhotos", true).putExtra("fromDashboardPage", source));
    }

    /** Asks to rate the app in the store. */
    public void showInAppReview(Activity activity, int source) {
        track("in-app review", source);
        CommonUtilities.getInstance().gotoPlaystore(activity);
    }

    public void showAppUpgradeAlert(Context context, String message, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("Update", (d, w) -> CommonUtilities.getInstance().gotoPlaystore(context))
                .setNegativeButton("Later", null).show();
    }

    /** A paid feature seen from a profile: the offer of a membership, in place of the given dialog. */
    public void showContexualPaymentPromo(Context context, String message, String photo, Dialog dialog, String from,
                                          String category, String label) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        track("payment promo", from, category, label);
        CommonUtilities.getInstance().showUpgradeDialog(context, message, true);
    }

    // --- member actions ------------------------------------------------------------------------

    /** Sends interest to oppMatriId; on success the row is marked (MSGINT "1") and redrawn. */
    public void sendinterestListOrGrid(View view, String from, Context context, int position, String photo, String title,
                                       String oppMatriId, RecyclerView.Adapter<?> owner, String source, String target,
                                       String note, String message, String messageId) {
        ArrayList<String> values = new ArrayList<>(Arrays.asList(Constants.MATRIID, oppMatriId, messageId, "1", "", "", from));
        memberAction(context, SEND_INTEREST, values, owner, position, () -> {
            if (position < Constants.alllistdata.size()) {
                Constants.alllistdata.get(position).MSGINT = "1";
            }
        });
        track("send interest", from, source, target, note, message);
    }

    /** Paid members send interest with a message: the interest goes out with the note filled in. */
    public void sendMailAutoFill(Context context, RecyclerView.Adapter<?> owner, String oppMatriId, String memberType,
                                 String action, String title, String messageId, String name, String photo) {
        String[] parts = action.split("~");
        String note = parts.length > 1 ? parts[1] : "";
        ArrayList<String> values = new ArrayList<>(Arrays.asList(Constants.MATRIID, oppMatriId, messageId, "1", "", "", memberType, note));
        memberAction(context, SEND_INTEREST, values, owner, -1, null);
        track("send mail", memberType, title, name, note);
    }

    /** SP shortlists oppMatriId, SP_UNDO takes it off; the row's PROFILESHORTLISTED follows. */
    public void shortlistListOrGrid(View view, String from, RecyclerView.Adapter<?> owner, Context context, int position,
                                    String action, String oppMatriId, String title) {
        ArrayList<String> values = new ArrayList<>(Arrays.asList(Constants.MATRIID, oppMatriId, action));
        memberAction(context, SHORTLIST, values, owner, position, () -> {
            String shortlisted = "SP_UNDO".equals(action) ? "N" : "Y";
            if (from.startsWith("dash_comm") && position < Constants.communicationList.size()) {
                Constants.communicationList.get(position).PROFILESHORTLISTED = shortlisted;
            } else if (position >= 0 && position < Constants.alllistdata.size()) {
                Constants.alllistdata.get(position).PROFILESHORTLISTED = shortlisted;
            }
        });
        track("shortlist", from, action, title);
    }

    /** The action menu of a list row: send interest, shortlist, view profile. */
    public void showContentPopUp(RecyclerView.Adapter<?> owner, View anchor, Context context, String oppMatriId, String maskedId,
                                 int position, int code, String from, String title, String message, String messageId, boolean showProfile) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, 1, 0, "Send Interest");
        menu.getMenu().add(0, 2, 1, "Shortlist");
        if (showProfile) {
            menu.getMenu().add(0, 3, 2, "View Profile");
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                sendinterestListOrGrid(anchor, from, context, position, "", title, oppMatriId, owner, from, title, "", message, messageId);
            } else if (item.getItemId() == 2) {
                shortlistListOrGrid(anchor, from, owner, context, position, "SP", oppMatriId, title);
            } else {
                context.startActivity(CommonUtilities.screen(context, VIEW_PROFILE_SCREEN)
                        .putExtra("matriId", oppMatriId).putExtra("fromDashboardPage", title));
            }
            return true;
        });
        menu.show();
        track("member menu", code, maskedId);
    }

    private void memberAction(Context context, int code, ArrayList<String> values, RecyclerView.Adapter<?> owner,
                              int position, Runnable onDone) {
        Call<CommonParser> call = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0))
                .getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(code), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, code));
        RetrofitConnect.getInstance().AddToEnqueue(call, new ResponseListener() {
            @Override
            public void onReceiveResult(int apiKey, Response response) {
                CommonUtilities.getInstance().cancelProgressDialog(context);
                CommonParser reply = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if (reply != null && CommonUtilities.getInstance().isServiceResponseValidOrNot(reply.RESPONSECODE, reply.ERRORDESC) && onDone != null) {
                    onDone.run();
                    if (owner != null && position >= 0) {
                        owner.notifyItemChanged(position);
                    }
                }
                CommonUtilities.getInstance().displayToastMessage(reply == null ? null : reply.ERRORDESC, context);
            }

            @Override
            public void onReceiveError(int apiKey, String requestName) {
                CommonUtilities.getInstance().cancelProgressDialog(context);
                CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.no_network_connection), context);
            }
        }, code);
    }

    // --- labels ----------------------------------------------------------------------------------

    /** A decline's reason; "" when none was given ("0"). */
    public String getDeclineReason(String reason) {
        return reason == null || reason.trim().equals("0") ? "" : reason.trim();
    }

    /** What a request asks for, by its MSG_DET: 1 a photo, 2 a horoscope, 3 a phone number. */
    public String getRequestName(Context context, String type) {
        switch (type == null ? "" : type) {
            case "1":
                return "photo";
            case "2":
                return "horoscope";
            case "3":
                return "phone number";
            default:
                return "details";
        }
    }

    /**
     * The community's own names for fields, from its field settings (getFeatureTypeValues):
     * group 0 the horoscope fields (star, raasi, gothram, dosham), group 1 the one of them at
     * index. Null when the community names none.
     */
    public String[] getVernacularValue(Context context, int group, int index) {
        String[] horoscopeFields = {"STAR", "RAASI", "GOTHRAM", "DOSHAM"};
        String[] fields = group == 0 ? horoscopeFields : new String[]{horoscopeFields[index]};
        String[] labels = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            for (MainObject_FeatureTypes_ModelClass feature : SharedPreferenceData.getInstance().getFeatureTypeValues()) {
                FeatureTypes_ModelClass type = feature.getFeatureTypes_ModelClass();
                if (fields[i].equals(feature.getMainTitle()) && type != null && type.label != null && !type.label.isEmpty()) {
                    labels[i] = type.label;
                }
            }
            if (labels[i] == null) {
                return null;
            }
        }
        return labels;
    }

    /** The install's referrer, kept when the app was installed; fallback when there is none. */
    public String getRefferrerName(String fallback, Context context) {
        String referrer = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "InstallReferrer");
        return referrer.isEmpty() ? fallback : referrer;
    }

    /** The phone numbers the member may still view, as the phone dialog last stored it. */
    public String getPhoneCount(Context context) {
        return SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "phone_count_left");
    }

    /** The badge drawable is a level list: the member's trust level picks the picture. */
    public void setTrustBadgeImageLevel(String level, ImageView badge) {
        try {
            badge.setImageLevel(Integer.parseInt(level.trim()));
        } catch (NumberFormatException e) {
            badge.setImageLevel(0);
        }
    }

    // --- tracking --------------------------------------------------------------------------------

    public void sendFATrack(Context context, int category, int action, int label) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getString(category), context.getString(action), context.getString(label), 1);
    }

    public void commonFATrack(Context context, String category, String action, String label) {
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, category, action, label, 1);
    }

    public void trackNavigationDrawer(Context context, int step, int field) {
        track("form step", step, field);
    }

    public void GATracking(Context context) {
        track("registration", Constants.regCommunityKey, Constants.regGender, Constants.trkReferrer);
    }

    public void GamoogaApiCall(Context context, String screen) {
        track("live chat tag", screen, Constants.MATRIID);
    }

    public void callLoginTrackAPI(String page, String module, String action, String value1, String value2,
                                  String value3, String value4, String error, String value5) {
        track("login", page, module, action, error);
    }

    public void callPaymentTrackAPI(String referrer, String page, String action, String label, String value1,
                                    String value2, String value3, String value4) {
        track("payment", referrer, page, action, label);
    }

    public void callPaymentLeadAPI(String stage, String productId, String option, String value) {
        track("payment lead", stage, productId, option, value);
    }
}
