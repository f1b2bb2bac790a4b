package app.viewprofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.EditprofileSaveModel;
import com.brinora.data.model.ProfileInfoModel;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ViewProfileActivity;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import json.PopupDataBuilder;
import listeners.ResponseListener;

/**
 * Edit-profile screen that reacts to save responses and decides how its host activity closes and
 * what result it returns to the caller.
 */
public class EditProfileFragment extends Fragment implements View.OnClickListener, ResponseListener {
    public TextView headerTextView;
    public LinearLayout mainLayout;
    public TextView infoTextView;
    public LinearLayout headerLayout;
    public LinearLayout footerLayout;
    public Activity activity;
    public EditText inputEditText;
    public boolean isFromViewProfile = false;
    public String fabAction = "";
    public String pageFrom = "";
    public ProgressDialog progressDialog = null;

    /**
     * Dispatches on the request code of a completed save. Each branch shows or attaches the "will
     * be validated" message and closes the screen. The progress dialog is dismissed in finally, so
     * it also closes when a branch throws; such exceptions are only logged. Unknown codes skip the
     * switch and go straight to tracking.
     */
    public final void handleSaveResponse(int putRequest, EditprofileSaveModel data) {
        try {
            if (activity != null) {
                // A missing extra turns into the literal text "null" through string concatenation.
                // That is why every check below compares against "null" as well as the empty
                // string.
                fabAction = "" + activity.getIntent().getStringExtra("fabAction");
            }
            switch (putRequest) {
                case 2053:
                    // A real fabAction other than partner_pref means the edit was opened from a
                    // shortcut. A toast is shown and the screen is closed directly. Otherwise the
                    // message travels in the popup returned to the caller.
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The about me information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The about me information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2054:
                    // The cached mother tongue is replaced only when a registration key is set and
                    // the cached field already holds a value. A null field stays null.
                    if (!Constants.regMotherTongueKey.isEmpty()) {
                        if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                            if (HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE != null) {
                                HomeScreenActivity.profileInfo.COOKIEINFO.MOTHERTONGUE = Constants.regMotherTongue;
                            }
                        }
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The basic information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The basic information that you have modified will be validated before getting updated on your profile.";
                        if (data.MEMBERINFO != null) {
                            // A TRUSTBADGES value of "1", case-insensitive, routes to the
                            // saved-profile dialog instead of closing at once. A missing
                            // MEMBERINFO or badge falls back to the plain result.
                            if (data.MEMBERINFO.TRUSTBADGES != null && data.MEMBERINFO.TRUSTBADGES.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2055:
                    if (HomeScreenActivity.profileInfo != null) {
                        // Marks this section as filled in the cached profile so completeness views
                        // reflect the save without reloading.
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTPARTNER = "1";
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The religious information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The religious information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2057:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The location information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The location information that you have modified will be validated before getting updated on your profile.";
                        if (data.MEMBERINFO != null) {
                            if (data.MEMBERINFO.TRUSTBADGES != null && data.MEMBERINFO.TRUSTBADGES.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2058:
                    if (HomeScreenActivity.profileInfo != null) {
                        // Marks the family section as filled in the cached profile.
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTFAMILY = "1";
                    }
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The family information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2059:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The family information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The family information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2056:
                // Codes 2056 and 20139 share the professional-information handling.
                case 20139:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The professional information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The professional information that you have modified will be validated before getting updated on your profile.";
                        EditprofileSaveModel.MEMBERINFO memberInfo = data.MEMBERINFO;
                        if (memberInfo != null) {
                            String verificationBadge = memberInfo.TRUSTBADGES;
                            if (verificationBadge != null && verificationBadge.equalsIgnoreCase("1")) {
                                showProfileSavedDialog(data);
                            } else {
                                finishWithResult(data.SHOWPOPUP, 1);
                            }
                        } else {
                            finishWithResult(data.SHOWPOPUP, 1);
                        }
                    }
                    break;
                case 2060:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The habits information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The habits information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2061:
                    if (!fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
                        Toast.makeText(activity, "The lifestyle information that you have modified will be validated before getting updated on your profile.", Toast.LENGTH_LONG).show();
                        finishEditing();
                    } else {
                        data.SHOWPOPUP.TOASTCONTENT = "The lifestyle information that you have modified will be validated before getting updated on your profile.";
                        finishWithResult(data.SHOWPOPUP, 1);
                    }
                    break;
                case 2062:
                    if (HomeScreenActivity.profileInfo != null) {
                        HomeScreenActivity.profileInfo.PROFILECOMPLETENESS.ABOUTPARTNER = "1";
                    }
                    // falls through to the shared partner preference handling
                case 2063:
                case 2064:
                case 2065:
                case 2066:
                case 2067:

                    // Partner preference saves always take this path, whatever fabAction holds.
                    // The saved flag is persisted so it outlives this screen.
                    SharedPreferenceData.getInstance().updateDataInSharedPreferences(activity, "PatnerStatus", "1");
                    data.SHOWPOPUP.TOASTCONTENT = getString(2131889218);

                    // reloadFrom 2 tells the caller a partner preference section changed. The
                    // other branches pass 1.
                    finishWithResult(data.SHOWPOPUP, 2);
                    break;
            }
            if (activity != null) {
                // After this step, pageFrom is never null while an activity is attached. A missing
                // extra becomes the empty string.
                pageFrom = activity.getIntent().getStringExtra("pageFrom") != null ? activity.getIntent().getStringExtra("pageFrom") : "";
            }
            if (pageFrom != null) {
                // The analytics event is sent only when the screen was opened from MBRPEN.
                if (pageFrom.equalsIgnoreCase("MBRPEN")) {
                    CommonServiceCodes.getInstance().commonFATrack(activity, fabAction, pageFrom, "");
                }
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        } finally {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Closes the host activity and hands a result back, choosing the route from the launching
     * intent's extras. reloadFrom is forwarded to the caller only on the view-profile route.
     */
    public final void finishWithResult(EditprofileSaveModel.SHOWPOPUP popup, int reloadFrom) {
        // fabAction is cleared and read again from the intent, so this method does not depend on
        // what handleSaveResponse left in the field.
        fabAction = "";
        if (activity != null) {
            fabAction = "" + activity.getIntent().getStringExtra("fabAction");
        }
        if (activity != null && !fabAction.isEmpty() && !fabAction.equalsIgnoreCase("null") && !fabAction.equalsIgnoreCase("partner_pref")) {
            getActivity().finish();
            activity.setResult(200);
            Constants.isSelfProfile = true;
            Constants.viewProfileActivity.finish();
        } else {
            // Screens opened from a communication request get result code 101. The original intent
            // is sent back with the receive tab and the first spinner position.
            if (getActivity() != null && getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                getActivity().finish();
                Intent intent = getActivity().getIntent();
                intent.putExtra("communicationFrom", "Comm_Receive");
                intent.putExtra("spinPosition", "0");
                activity.setResult(101, intent);
            } else {
                if (getActivity() != null) {
                    // When the caller was not a profile view, a fresh ViewProfileActivity is
                    // started for the own member ID. The previously stored profile activity is
                    // then finished, so only one stays on the stack.
                    if (!isFromViewProfile) {
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), ViewProfileActivity.class);
                        intent.putExtra("matriId", "" + Constants.MATRIID);

                        ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                        if (profileInfo != null) {
                            intent.putExtra("UserName", profileInfo.COOKIEINFO.NAME);
                        }
                        intent.putExtra("from", "searchbyid");
                        intent.putExtra("actionFor", "edit");
                        startActivity(intent);
                        Constants.viewProfileActivity.finish();
                    } else {
                        // When the caller is a profile view, the popup is serialized into the
                        // result. The caller can then show the message and reload the section
                        // named by reloadFrom.
                        PopupDataBuilder popupDataBuilder = new PopupDataBuilder();
                        Intent intent = getActivity().getIntent();
                        intent.putExtra("matriId", "" + Constants.MATRIID);
                        ProfileInfoModel profileInfo = HomeScreenActivity.profileInfo;
                        if (profileInfo != null) {
                            intent.putExtra("UserName", profileInfo.COOKIEINFO.NAME);
                        }
                        intent.putExtra("from", "searchbyid");
                        intent.putExtra("actionFor", "edit");
                        intent.putExtra("request", "searchbyid");
                        intent.putExtra("popup", popupDataBuilder.serialize(popup));
                        intent.putExtra("reloadFrom", reloadFrom);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();


                    }
                }
            }

            // Every non-shortcut path leaves the app treating the displayed profile as the user's
            // own.
            Constants.isSelfProfile = true;
        }
    }

    /**
     * Closes the screen after a shortcut-triggered save. The launching extras are checked in a
     * fixed order: commHistory, then from_inter, then fromCommReq, then Notify. Exceptions are
     * logged and the screen may stay open.
     */
    public final void finishEditing() {
        try {
            // Callers from communication history get RESULT_OK with their own intent back
            // unchanged.
            if (getActivity() != null && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("commHistory")) {
                Intent intent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else if (getActivity() != null && getActivity().getIntent().getBooleanExtra("from_inter", false)) {
                // Screens opened with from_inter close without setting a result or touching
                // isSelfProfile.
                getActivity().finish();
            } else {
                if (getActivity() != null && getActivity().getIntent().getBooleanExtra("fromCommReq", false)) {
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("communicationFrom", "Comm_Receive");
                    intent.putExtra("spinPosition", "0");
                    activity.setResult(101, intent);
                } else if (fabAction != null && !fabAction.isEmpty() && getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("Notify")) {

                    openProfileBySearchId();

                } else {
                    // Result code 200 with an empty intent is the default signal that an edit was
                    // saved.
                    activity.setResult(200, new Intent());
                }
                Constants.isSelfProfile = true;
                getActivity().finish();
            }

        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
