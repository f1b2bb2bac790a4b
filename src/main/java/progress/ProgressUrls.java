package progress;

import android.app.Activity;
import android.content.Context;

import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;

/** Shows the progress dialog with the given message and gives the post path of a service. */
public final class ProgressUrls {
    private ProgressUrls() {
    }

    public static String showAndGetUrl(Context context, int messageRes, CommonUtilities commonUtilities, Activity activity, int service) {
        commonUtilities.showProgressDialog(activity, context.getResources().getString(messageRes));
        return UrlGenerator.getRetrofitRequestUrlForPost(service);
    }
}
