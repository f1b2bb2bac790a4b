package support;

import android.app.Activity;

import com.brinora.ui.fragments.ProfileFilterFragment;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Small steps the option picker repeats before a request: show the wait message and start the
 * request's value list, or name the path a request code is posted to.
 */
public final class TextBuilderHelper {
    private TextBuilderHelper() {
    }

    public static ArrayList<String> showProgressAndCreateList(ProfileFilterFragment fragment, int messageRes, CommonUtilities commonUtilities, Activity activity) {
        commonUtilities.showProgressDialog(activity, fragment.getResources().getString(messageRes));
        return new ArrayList<>();
    }

    public static String buildRequestUrl(List<String> parameters, int service) {
        return UrlGenerator.getRetrofitRequestUrlForPost(service);
    }
}
