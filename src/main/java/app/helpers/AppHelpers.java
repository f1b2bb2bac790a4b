/*
 * Collects unrelated static helpers that map small integer codes to fixed strings, join strings,
 * read view tags and cursor columns, and build network calls for the calling fragments. The class
 * also acts as a Play services task completion listener. The methods share no state; each works
 * only on its arguments and on the singletons it calls, such as WebServiceUrlParameters and
 * UrlGenerator.
 */
package app.helpers;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.brinora.data.api.ApiServices;
import com.brinora.data.model.RefineSearchCheckBox_ModelClass;
import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.ui.fragments.RefineSearchFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.brinora.view.branchlocator.BranchLocatorFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import retrofit2.Call;

/**
 * Static helpers that app code calls; it also serves as a task completion listener.
 */
public final class AppHelpers implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        // Reads the static field so that the fragment class gets initialized.
        int i = BranchLocatorFragment.requestCode;
    }

    /**
     * Maps codes 1 through 6 to fixed suffixes, so 4 gives "_fr_tot"; any other code, including 0
     * or a negative value, throws NullPointerException instead of returning a default.
     */
    public static String suffixForCode(int code) {
        switch (code) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";
            default:
                throw new NullPointerException();
        }
    }

  /**
   * Goes through the tag's toString, so an Integer tag 3 and a String tag "3" both give 3; a
   * missing tag throws NullPointerException and a non-numeric one NumberFormatException.
   */
  public static  int parseViewTag(View view) {
        Object tag = view.getTag();
        return Integer.parseInt(tag.toString());
    }

    /**
     * The switch has no default, so any value outside 1 to 5 falls through to the throw below.
     */
    public static String connectionTypeToString(int type) {
        switch (type) {
            case 1:
                return "Unknown";
            case 2:
                return "NotConnected";
            case 3:
                return "Wifi";
            case 4:
                return "Mobile";
            case 5:
                return "Ethernet";
        }
        throw new NullPointerException();
    }

  /**
   * Values 1 to 7 map to match type names and anything else reaches the NullPointerException.
   */
  public static String matchTypeName(int matchtype) {
        switch (matchtype) {
            case 1:
                return "UNKNOWN_MATCH_TYPE";
            case 2:
                return "REGEXP";
            case 3:
                return "BEGINS_WITH";
            case 4:
                return "ENDS_WITH";
            case 5:
                return "PARTIAL";
            case 6:
                return "EXACT";
            case 7:
                return "IN_LIST";
        }
        throw new NullPointerException();
    }

    /**
     * Records columnCode under key in the caller's map, overwriting any earlier entry, then
     * returns the cursor index of fieldName, which Cursor reports as -1 when the column is absent.
     */
    public static Integer putColumnIndex(HashMap<String, Integer> refineSearchValues, String key, Integer columnCode, Cursor cursor, String fieldName) {
        refineSearchValues.put(key, columnCode);
        return cursor.getColumnIndex(fieldName);
    }

    /**
     * The message comes from the fragment's resources, so the fragment must be attached; the
     * dialog is shown before the POST URL is built.
     */
    public static String showProgressAndGetUrl(ProfileFilterFragment fragment, int messageRes, CommonUtilities commonUtilities, Activity context, int endpointRes) {
        commonUtilities.showProgressDialog(context, fragment.getResources().getString(messageRes));
        return UrlGenerator.getRetrofitRequestUrlForPost(endpointRes);
    }

    /**
     * For example ("id", 3, "_", 7) gives "id3_7".
     */
    public static String concatIntPair(String prefix, int firstCode, String middle, int secondCode) {
        return new StringBuilder(prefix).append(firstCode).append(middle).append(secondCode).toString();
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    /**
     * Arrays.copyOf truncates args or pads them with nulls to exactly length entries, so two args
     * with length 3 give the format a third argument of null.
     */
    public static String formatArgs(Object[] args, int length, String format, String message) {
        Object[] values = Arrays.copyOf(args, length);
        return String.format(format, values);
    }

    public static StringBuilder buildString(String str1, String str2, String str3) {
        return new StringBuilder(str1).append(str2).append(str3);
    }

    /**
     * Mutates the caller's builder, which keeps both strings after the call.
     */
    public static String appendPair(StringBuilder builder, String str6, String str7) {
        builder.append(str6);
        builder.append(str7);
        return builder.toString();
    }

    /**
     * Ignores its arguments and always throws NullPointerException, so a call never returns
     * normally.
     */
    public static void failWithCode(int code, int none, Class<?> cls) {
        throw new NullPointerException();
    }

    /**
     * Adds the call to pendingCalls before returning it; no request is started here, so the caller
     * must enqueue or execute it.
     */
    public static  Call<String> enqueueStringCall(final ArrayList refineSearchParameters, final int i, final ApiServices apiServices, final String s, final ArrayList<Call<?>> pendingCalls) {
        Call<String> call = apiServices.getStringData(s, WebServiceUrlParameters.getInstance().getRetroFitParameters(refineSearchParameters, i));
        pendingCalls.add(call);
        return call;
    }

    /**
     * Appends the position of refineSearch but selects selectedRefineSearch, which may be a
     * different item.
     */
    public static void appendPosition(final RefineSearchCheckBox_ModelClass refineSearch, final StringBuffer selRefStr, final RefineSearchFragment refineSearchFragment, final RefineSearchCheckBox_ModelClass selectedRefineSearch) {
        selRefStr.append(refineSearch.getPosition());
        refineSearchFragment.selectItem(selectedRefineSearch);
    }

    /**
     * The comparison ignores case, so "Yes" matches "YES"; a null value throws
     * NullPointerException.
     */
    public static boolean equalsStringResource(Activity activity, int resourceId, String value) {
        return value.equalsIgnoreCase(activity.getResources().getString(resourceId));
    }

    /**
     * Java concatenation prints a null argument as "null", so (null, "x") gives "nullx".
     */
    public static String concat(String str, String s)
    {
        return (str + s);
    }
}
