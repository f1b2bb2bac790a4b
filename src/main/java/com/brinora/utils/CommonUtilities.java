package com.brinora.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.brinora.CommunityApplication;
import com.brinora.R;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.database.DatabaseConnectionHelper;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.LoginModel;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.activities.PaymentOffersActivityNew;
import com.brinora.view.login.LoginMainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;

import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import rateus.BaseActivity;
import retrofit2.Response;

/**
 * Helpers every screen shares: messages (toasts, dialogs, the progress dialog), form errors on
 * TextInputLayouts, validation of ids, e-mails and phone numbers, the network check, the session
 * (storing a log-in, logging in again with the stored account, back to the log-in screen), dates,
 * images and text formatting.
 */
public class CommonUtilities {

    private static CommonUtilities instance;
    private static final String DATE = "yyyy-MM-dd";
    private ProgressDialog progressDialog;
    /** The home screen's bottom navigation, set by the home screen. */
    public BottomNavigationView navigationTab;

    public static synchronized CommonUtilities getInstance() {
        if (instance == null) {
            instance = new CommonUtilities();
        }
        return instance;
    }

    public static Intent screen(Context context, Class<?> screen) {
        return new Intent(context, screen);
    }

    // --- this build -----------------------------------------------------------------------

    /** This app serves its own communities, not the all-community (global) catalogue. */
    public static boolean isGlobalMatrimony() {
        return false;
    }

    public static boolean isGlobalMatrimonyExpectNepali() {
        return false;
    }

    /** 1 for a language-community app, 2 for a religion-community app, 0 for neither (this one). */
    public int isMatrimonialApp() {
        return 0;
    }

    // --- messages ----------------------------------------------------------------------------

    public void displayToastMessage(String message, Context context) {
        toast(message, context, Toast.LENGTH_SHORT, false);
    }

    public void displayToastMessageLong(String message, Context context) {
        toast(message, context, Toast.LENGTH_LONG, false);
    }

    public void displayToastMessageCenter(String message, Context context) {
        toast(message, context, Toast.LENGTH_SHORT, true);
    }

    private void toast(String message, Context context, int length, boolean center) {
        if (context == null || message == null || message.trim().isEmpty()) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), message, length);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public void showProgressDialog(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        cancelProgressDialog(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelProgressDialog(Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                ExceptionTrack.getInstance().TrackLog(e);
            }
        }
        progressDialog = null;
    }

    private AlertDialog.Builder dialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    private boolean canShow(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    public void showErrorDialog(Context context, String title, String message) {
        if (canShow(context)) {
            dialog(context, title, message).setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public void showNetworkErrorDialog(Context context) {
        showErrorDialog(context, context.getString(R.string.no_network_connection), Constants.NETWORK_ERROR);
    }

    /** A backend failure described by the reply ("ExceptionBlock~message"). */
    public void serviceException(Context context, String message) {
        showErrorDialog(context, "Alert", message);
    }

    public void fraudAlert(Context context, String message) {
        showErrorDialog(context, "Alert", message);
    }

    public static void showEditFieldMissed(Context context, String field) {
        getInstance().displayToastMessage("Please enter " + field, context);
    }

    /** Basic details of a paid member are locked; the message says how to have them changed. */
    public void showEditProfileBasicDetails(Context context, Activity activity, String message) {
        showErrorDialog(activity, activity.getString(R.string.app_name), message);
    }

    /** Shows a layout as the dialog's content. */
    public void showCommonDialogView(Activity activity, int layout, Dialog dialog, boolean cancelable) {
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /** Members who sent each other interest: count says how many. */
    public void mutualEIPopup(Context context, String title, int type, String count) {
        showErrorDialog(context, title.isEmpty() ? context.getString(R.string.app_name) : title,
                count + " member(s) and you have expressed interest in each other.");
    }

    /** A paid feature: offers the membership plans. */
    public void showUpgradeDialog(Context context, String message, boolean cancelable) {
        if (!canShow(context)) {
            return;
        }
        dialog(context, context.getString(R.string.app_name), message).setCancelable(cancelable)
                .setPositiveButton("Upgrade now", (d, w) -> openPlans(context, message))
                .setNegativeButton("Later", null).show();
    }

    public void showPromoPopup(Context context, String source) {
        showUpgradeDialog(context, "Become a premium member to use this feature.", true);
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, source, "promo", "shown", 1);
    }

    public void showChatPromoPopup(Context context, String source) {
        showUpgradeDialog(context, "Become a premium member to chat with members.", true);
        GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, source, "chat promo", "shown", 1);
    }

    private void openPlans(Context context, String source) {
        try {
            context.startActivity(screen(context, PaymentOffersActivityNew.class).putExtra("activity", source));
        } catch (ActivityNotFoundException e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }

    /** A newer app is required (the reply's DVMAPPUPDATE): update from the store. */
    public void showDvmUpgradePopup(Activity activity) {
        if (canShow(activity)) {
            dialog(activity, activity.getString(R.string.app_name), "A new version of the app is available. Please update to continue.")
                    .setCancelable(false).setPositiveButton("Update", (d, w) -> gotoPlaystore(activity)).show();
        }
    }

    /** APPFORCEUPGRADE is "1~message": the update can't be skipped. */
    public void showForceUpdatePopup(Activity activity, String forceUpgrade) {
        String[] parts = forceUpgrade.split("~");
        String message = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : "Please update the app to continue.";
        if (canShow(activity)) {
            dialog(activity, activity.getString(R.string.app_name), message)
                    .setCancelable(false).setPositiveButton("Update", (d, w) -> gotoPlaystore(activity)).show();
        }
    }

    /** An in-app update has been downloaded: restart into it. */
    public void showInstallPopUp(Activity activity, AppUpdateManager appUpdateManager) {
        if (canShow(activity)) {
            dialog(activity, activity.getString(R.string.app_name), "An update has just been downloaded.")
                    .setPositiveButton("Restart", (d, w) -> appUpdateManager.completeUpdate()).show();
        }
    }

    public void gotoPlaystore(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Opens the rate-us dialog (rateus.BaseActivity) when the backend named this screen for it
     * (RATEUSPOPUPSCREEN) and the member has not rated yet; true when the dialog was shown.
     */
    public boolean showRateUs(Context context, String screen) {
        Context app = context.getApplicationContext();
        boolean due = screen.equalsIgnoreCase(SharedPreferenceData.getInstance().getDataInSharedPreferences(app, Constants.RATEUSPOPUPSCREEN))
                && !"1".equals(app.getSharedPreferences("QuickTourPreferences", Context.MODE_PRIVATE).getString("Rate_Us_Enable", ""));
        if (!due || !canShow(context) || !(context instanceof FragmentActivity)) {
            return false;
        }
        new BaseActivity(rating -> { }).show(((FragmentActivity) context).getSupportFragmentManager(), "RateUs");
        return true;
    }

    // --- forms --------------------------------------------------------------------------------

    public void setError(TextInputLayout layout, TextView field, String message, Context context) {
        layout.setErrorEnabled(true);
        layout.setError(message);
        field.requestFocus();
    }

    public void removeError(TextInputLayout layout, TextView field, Context context) {
        layout.setError(null);
        layout.setErrorEnabled(false);
    }

    /** Back to the field's normal state: no error, its helper text, and its icon at the end. */
    public void clearValidation(TextInputLayout layout, EditText field, String helperText, Drawable icon) {
        clearValidation(layout, field, helperText, icon, false);
    }

    /** With asBackground, the drawable is the field's background (a picker field) instead. */
    public void clearValidation(TextInputLayout layout, EditText field, String helperText, Drawable icon, boolean asBackground) {
        layout.setError(null);
        layout.setErrorEnabled(false);
        layout.setHelperText(helperText == null || helperText.trim().isEmpty() ? null : helperText);
        if (asBackground) {
            field.setBackground(icon);
        } else {
            field.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
        }
    }

    /** A member id: letters followed by digits, e.g. "BR1234567". */
    public boolean isValidMatriId(String id) {
        return id != null && id.trim().matches("[A-Za-z]{1,4}[0-9]{3,10}");
    }

    public boolean isEmailAddressValid(String email) {
        return email != null && email.trim().matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    /** A phone number of 7 to 15 digits, with an optional leading + or country code. */
    public boolean isValidPhoneNumber(String phone) {
        return phone != null && phone.trim().matches("\\+?[0-9]{7,15}");
    }

    /** The mobile number without a leading dial code from the given list. */
    public String eliminateCountrycode(String[] dialCodes, String phone) {
        String number = phone.replaceAll("[\\s-]", "");
        for (String code : dialCodes) {
            String digits = code.replace("+", "").trim();
            if (digits.isEmpty()) {
                continue;
            }
            if (number.startsWith("+" + digits)) {
                return number.substring(digits.length() + 1);
            }
            if (number.startsWith(digits) && number.length() - digits.length() >= 10) {
                return number.substring(digits.length());
            }
        }
        return number;
    }

    /** The edit-profile college is free text when it was typed rather than picked (key "0"). */
    public boolean checkClgInsFreeText() {
        return "0".equals(Constants.INSTITUTION_KEY) && !Constants.INSTITUTION_VAL.trim().isEmpty();
    }

    /** Keys of a multiple choice, "0" (any) when none is picked. */
    public String getAnyKey(String keys) {
        return keys == null || keys.trim().isEmpty() ? "0" : keys;
    }

    public int getSeletctedValues(Spinner spinner, String value) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    public int getSeletctedValuesForHeight(List<RefineSearchCheckBox_ModelClass> options, String value) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getValue().equalsIgnoreCase(value)) {
                return i;
            }
        }
        return 0;
    }

    // --- network and session -------------------------------------------------------------------

    public boolean isNetAvailable(Context context) {
        Context ctx = context != null ? context : CommunityApplication.getInstance();
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public boolean isServiceResponseValidOrNot(String responseCode, String errorDescription) {
        return "200".equals(responseCode);
    }

    /**
     * A registration reply is good with code 200; the new member's id (MEMBERPARTLYCASEONEINFO)
     * goes to Constants.memberID. Otherwise its message goes to Constants.errorMessage.
     */
    public boolean isRegistrationServiceResponseValidOrNot(JSONObject reply) {
        if ("200".equals(reply.optString("RESPONSECODE"))) {
            JSONObject member = reply.optJSONObject("MEMBERPARTLYCASEONEINFO");
            if (member != null && !member.optString("MATRIID").isEmpty()) {
                Constants.memberID = member.optString("MATRIID");
            }
            return true;
        }
        Constants.errorMessage = reply.optString("ERRORDESC");
        return false;
    }

    public JSONObject convertToJsonObject(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return new JSONObject();
        }
    }

    /** Keeps the logged-in account: Constants and the stored settings. */
    public static void storeTokenDetails(LoginModel login, Context context) {
        Constants.MATRIID = login.MATRIID == null ? "" : login.MATRIID;
        Constants.COMMUNITYID = login.COMMUNITYID == null ? "" : login.COMMUNITYID;
        Constants.memberID = Constants.MATRIID;
        Constants.USER_GENDER = login.GENDER == null ? "" : login.GENDER;
        Constants.SESSPAIDSTATUS = login.PAIDSTATUS == null ? "" : login.PAIDSTATUS;
        Constants.WEBVIEWURL = login.WEBVIEWURL;
        SharedPreferenceData prefs = SharedPreferenceData.getInstance();
        prefs.updateDataInSharedPreferences(context, "Gender", Constants.USER_GENDER);
        prefs.updateDataInSharedPreferences(context, "UserMatriId", Constants.MATRIID);
        prefs.updateDataInSharedPreferences(context, "Community_Id", Constants.COMMUNITYID);
        if (login.ACCOUNTDETAILS != null && login.ACCOUNTDETAILS.ACCOUNTDETAIL != null) {
            for (LoginModel.ACCOUNTDETAIL account : login.ACCOUNTDETAILS.ACCOUNTDETAIL) {
                if (Constants.MATRIID.equalsIgnoreCase(account.MATRIID) && account.DOMAINNAME != null) {
                    Constants.LOGIN_DOMAIN_NAME = account.DOMAINNAME;
                    prefs.updateDataInSharedPreferences(context, "domain_name", account.DOMAINNAME);
                }
            }
        }
    }

    /**
     * Logs in again with the stored account (Login_Details: member id and sign-in token), waiting
     * for the reply; null when no account is stored or the backend can't be reached.
     */
    public LoginModel loginIntoApp(Context context) {
        String id = null;
        String token = null;
        String community = null;
        DatabaseConnectionHelper helper = new DatabaseConnectionHelper(context);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT Matriid, Password, Community_Id FROM Login_Details", null)) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(0);
                token = cursor.getString(1);
                community = cursor.getString(2);
            }
        } finally {
            helper.close();
        }
        if (id == null) {
            return null;
        }
        ArrayList<String> values = new ArrayList<>();
        values.add(id);
        values.add(token);
        values.add(community);
        values.add(context.getString(R.string.application_code));
        values.add(context.getString(R.string.tracker_clientIp));
        values.add(context.getString(R.string.version_code));
        values.add(isEmailAddressValid(id) ? "EMAIL" : "MATRIID");
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            Future<Response<LoginModel>> reply = worker.submit(() -> RetrofitConnect.getInstance()
                    .retrofit(UrlGenerator.getRetrofitBaseUrl(1))
                    .getLogin(UrlGenerator.getRetrofitRequestUrlForPost(1), WebServiceUrlParameters.getInstance().getRetroFitParameters(values, 2))
                    .execute());
            return reply.get().body();
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            return null;
        } finally {
            worker.shutdown();
        }
    }

    /** True when the log-in reply let the member in; the account is then kept. */
    public boolean checkLoginIsValidOrNot(LoginModel login, Context context) {
        if (!isServiceResponseValidOrNot(login.RESPONSECODE, login.ERRORDESC)) {
            displayToastMessage(login.ERRORDESC, context);
            return false;
        }
        storeTokenDetails(login, context);
        return true;
    }

    /** Forgets the session and opens the log-in screen as a new task. */
    public void launchLoginScreen(Activity activity) {
        Constants.MATRIID = "";
        Constants.COMMUNITYID = "";
        Constants.SESSPAIDSTATUS = "";
        SharedPreferenceData.getInstance().removeSharedPref(activity, "UserMatriId");
        activity.startActivity(screen(activity, LoginMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    /** No push service is linked, so the token is the one stored for this install, if any. */
    public String getFcmToken(Context context, String fallback, boolean store) {
        String token = SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "FcmToken");
        if (token.isEmpty()) {
            token = fallback;
        }
        if (store) {
            Constants.sFcmToken = token;
        }
        return token;
    }

    public boolean isActivityRunning(Context context, Class<?> activityClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info.topActivity != null && info.topActivity.getClassName().equals(activityClass.getName())) {
                return true;
            }
        }
        return false;
    }

    public void callPhoneIntent(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    // --- keyboard, views and memory ------------------------------------------------------------

    public void hideSoftKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(Context context, View view) {
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setTransition(Context context, int type) {
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void releaseBgMemory(Activity activity) {
        activity.getWindow().getDecorView().setBackground(null);
    }

    public void releaseImgViewMemory(ImageView view) {
        view.setImageDrawable(null);
    }

    public void releaseViewMemory(View view) {
        view.setBackground(null);
    }

    /** Detaches the drawables of a view and its children so their bitmaps can be freed. */
    public void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void overrideFonts(Context context, View view) {
        overrideFonts(context, view, context.getString(R.string.font_name_regular));
    }

    /** Gives every text of the view tree the named font (assets/fonts/<name>, else a system family). */
    public void overrideFonts(Context context, View view, String font) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
        } catch (RuntimeException e) {
            typeface = Typeface.create(font, Typeface.NORMAL);
        }
        applyFont(view, typeface);
    }

    private void applyFont(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                applyFont(((ViewGroup) view).getChildAt(i), typeface);
            }
        }
    }

    /** The text cut at end with the link text (more / less) after it in the link colour. */
    public void setMoreLessView(Context context, TextView view, String link, int end) {
        String text = view.getText().toString();
        int cut = Math.max(0, Math.min(end - link.length() - 4, text.length()));
        String shown = end < text.length() ? text.substring(0, cut).trim() + "... " : text + " ";
        SpannableString span = new SpannableString(shown + link);
        span.setSpan(new ForegroundColorSpan(compat.ColorHelper.getColor(context, R.color.colorPrimary)), shown.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(span);
    }

    // --- images --------------------------------------------------------------------------------

    /** A photo path of the backend as a full address; a full address stays as it is. */
    public String getimageUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return UrlGenerator.getRetrofitBaseUrl(0) + (path.startsWith("/") ? path.substring(1) : path);
    }

    public boolean hasImageExtension(String name) {
        return name != null && name.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|gif|webp|bmp)$");
    }

    /**
     * Loads a photo: placeholder (-1 for none) while loading, error image when it fails; type 1
     * crops to fill, 2 crops to a circle, 3 fits inside; animate fades it in; cache keeps it.
     */
    public void loadGlideImage(Context context, String url, ImageView view, int placeholder, int error,
                               int type, boolean animate, boolean cache) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(getimageUrl(url)).error(error)
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).skipMemoryCache(!cache);
        if (placeholder != -1) {
            request = request.placeholder(placeholder);
        }
        request = type == 2 ? request.circleCrop() : type == 3 ? request.fitCenter() : request.centerCrop();
        if (animate) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(view);
    }

    // --- text and dates ------------------------------------------------------------------------

    public Spanned setFromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public String toCamelCase(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty()) {
                out.append(out.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return out.toString();
    }

    public String removeLastComma(String text) {
        return text.replaceAll("[,\\s]+$", "");
    }

    /** A whole amount with thousands separators: 1500000 gives 1,500,000. */
    public String addCommaSeparate(String amount) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(amount.replace(",", "").trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** The month's short name, 0 for January. */
    public String getMonthForInt(int month) {
        return month >= 0 && month < 12 ? new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[month] : "";
    }

    public String getCurrentDate() {
        return new SimpleDateFormat(DATE, Locale.ENGLISH).format(new Date());
    }

    private static Date parseDate(String date) throws ParseException {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy-MMM-dd", "dd-MM-yyyy"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
                format.setLenient(false);
                return format.parse(date.trim());
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        throw new ParseException(date, 0);
    }

    /** Format 0 shows the date ("05 Jan 2024"), 1 the date and time ("05 Jan 2024, 10:30 AM"). */
    public String convertDateTimeFormat(String date, int format) {
        try {
            return new SimpleDateFormat(format == 1 ? "dd MMM yyyy, hh:mm a" : "dd MMM yyyy", Locale.ENGLISH).format(parseDate(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** Whole days from the date to today; 0 for a date that can't be read. */
    public long getDateDiff(String date) {
        try {
            return (System.currentTimeMillis() - parseDate(date).getTime()) / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "lessthan24" when the time is within the last 24 hours, else "greaterthan24". */
    public String twoDatesBetweenTime(String date) {
        try {
            return System.currentTimeMillis() - parseDate(date).getTime() < 24L * 60 * 60 * 1000 ? "lessthan24" : "greaterthan24";
        } catch (ParseException e) {
            return "greaterthan24";
        }
    }

    /** Age in whole years on current for someone born on dob; the calendar is set to the birth date. */
    public int compareTwoDates(Date current, Date dob, Calendar calendar) {
        Calendar now = Calendar.getInstance();
        now.setTime(current);
        calendar.setTime(dob);
        int years = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < calendar.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }
}
