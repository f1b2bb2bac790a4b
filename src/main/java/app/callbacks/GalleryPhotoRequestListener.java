package app.callbacks;

import android.content.DialogInterface;

import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.activities.SelfProfileGallery;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Dialog button handler that asks the server, via request 26, to act on the photo currently shown
 * in the gallery pager.
 */
public final class GalleryPhotoRequestListener implements DialogInterface.OnClickListener {
    public final SelfProfileGallery galleryActivity;

    public GalleryPhotoRequestListener(SelfProfileGallery photoGalleryActivity) {
        this.galleryActivity = photoGalleryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelfProfileGallery activity = this.galleryActivity;
        // The second progress dialog call below replaces this message once the network check
        // passes; offline, the dialog is closed and the toast is shown instead.
        CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(2131887753));
        if (CommonUtilities.getInstance().isNetAvailable(activity)) {
            CommonUtilities.getInstance().showProgressDialog(activity, activity.getResources().getString(2131887757));
            ArrayList params = new ArrayList();
            params.add(Constants.MATRIID);
            // Pager position is zero-based, the request expects a one-based photo number
            params.add(String.valueOf(activity.photoPager.getCurrentItem() + 1));
            // Parameter order is positional for request type 26; keep matriid, photo number, this
            // fixed value and app type in this sequence.
            params.add("2");
            params.add(Constants.APP_TYPE);

            Call<CommonParser> call = activity.apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(26),
                    WebServiceUrlParameters.getInstance().getRetroFitParameters(params, 26));
            // Kept in the activity's pending list so the call stays reachable from the activity;
            // the response arrives through responseListener tagged 26.
            activity.pendingCalls.add(call);
            RetrofitConnect.getInstance().AddToEnqueue(call, activity.responseListener, 26);
        } else {
            CommonUtilities.getInstance().cancelProgressDialog(activity);
            CommonUtilities.getInstance().displayToastMessage(activity.getResources().getString(2131889011), activity);
        }
    }
}
