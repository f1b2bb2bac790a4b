/*
 * Pages through a profile's photos full screen, creating one zoomable image page for each entry in
 * imageUrls. instantiateItem decides whether to show a manage-photos prompt, then loads the
 * picture with Glide, either from the bare image name or from basePath joined to it. Failed loads
 * of bare names are reported through ExceptionTrack. The code reads shared state outside the
 * adapter: the paid-session flag in Constants, the cookie info on HomeScreenActivity.profileInfo
 * and the stored Gender preference.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.helpers.TouchImageView;
import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.GAAnalyticsOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager Adapter
 */

public final class PhotoPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<String> imageUrls;
    /**
     * Prefix joined to each image name with "/" before the URL is built. When it is empty, names
     * go to getimageUrl on their own.
     */
    public String basePath;
    /**
     * Once this is true, the next page created empties basePath. basePath is never refilled, so
     * later pages use bare names even if this flag is set back to false.
     */
    public boolean resetPath = false;
    public final String profileType;

    public PhotoPagerAdapter(Context context, List<String> imageUrls, String basePath, String profileType) {
        this.context = context;
        // The cast needs the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.imageUrls = (ArrayList<String>) imageUrls;
        this.basePath = basePath;
        this.profileType = profileType;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is identified by its root view, which instantiateItem also returns as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View viewLayout = inflater.inflate(R.layout.photo_view_pager_item, container, false);
        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.main_pager_image);
        LinearLayout managePhotoLayout = (LinearLayout) viewLayout.findViewById(R.id.managephotolayout);
        TextView managePhoto=(TextView) viewLayout.findViewById(R.id.managePhotoText);
        // The prompt can appear only when viewing a profile other than "self" in an unpaid
        // session, only when the cookie info has PHOTOSTATUS and PHOTOPENDINGVAL both "0", and
        // only on pages after the first. Every other path hides it. For example, position 1 of
        // another member's photos, unpaid, with both flags "0", shows the prompt.
        if (!profileType.equals("self") && !Constants.SESSPAIDSTATUS.equals("1") ){
            if (HomeScreenActivity.profileInfo != null && HomeScreenActivity.profileInfo.COOKIEINFO != null) {
                if (HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOSTATUS.equalsIgnoreCase("0") && HomeScreenActivity.profileInfo.COOKIEINFO.PHOTOPENDINGVAL.equalsIgnoreCase("0")) {
                    if (position > 0) {
                        managePhotoLayout.setVisibility(View.VISIBLE);
                        managePhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Logs an analytics click for the full-profile screen before
                                // opening ManagePhotosActivity from the pager's context.
                                GAAnalyticsOperations.getInstance().sendAnalyticsEvent(context, context.getResources().getString(R.string.screen_fullprofile), context.getResources().getString(R.string.event_managephoto), context.getResources().getString(R.string.click), 1L);
                                context.startActivity(new Intent(context, ManagePhotosActivity.class));
                            }
                        });
                    } else {
                        managePhotoLayout.setVisibility(View.GONE);
                    }
                } else {
                    managePhotoLayout.setVisibility(View.GONE);
                }
            } else {
                managePhotoLayout.setVisibility(View.GONE);
            }
        }else{
            managePhotoLayout.setVisibility(View.GONE);
        }
        if (resetPath)
            basePath = "";
        if (basePath.isEmpty()) {
            // Gender is read from shared preferences for each page, and only the values "1" and
            // "2" start a load here. Both branches request the same URL with the same placeholder.
            if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Gender").equalsIgnoreCase("1")) {
                Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(imageUrls.get(position).trim())).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        try {
                            // Reporting is wrapped in try/catch so an error while tracking cannot
                            // escape Glide's callback. Returning false lets Glide carry on with
                            // its normal failure handling.
                            ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery", CommonUtilities.getInstance().getimageUrl(imageUrls.get(position).trim()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide deliver the image to imgDisplay as usual.
                        return false;
                    }
                }).apply(new RequestOptions().placeholder(R.drawable.male_icon)).into(imgDisplay);
            } else if (SharedPreferenceData.getInstance().getDataInSharedPreferences(context, "Gender").equalsIgnoreCase("2")) {
                Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(imageUrls.get(position).trim())).listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        try {
                            ExceptionTrack.getInstance().TrackImageFailure(e, "Gallery", CommonUtilities.getInstance().getimageUrl(imageUrls.get(position).trim()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(new RequestOptions().placeholder(R.drawable.male_icon)).into(imgDisplay);
            }
        } else {
            // With a base path, "album" and " a.jpg " become "album/a.jpg" before the URL is
            // built. Failures here go to PhotoRequestListener, which reports nothing.
            Glide.with(context).load(CommonUtilities.getInstance().getimageUrl(basePath + "/" + imageUrls.get(position).trim())).listener(new PhotoRequestListener()).apply(new RequestOptions().placeholder(R.drawable.male_icon)).into(imgDisplay);
        }
        // The page is added to the container before it is returned, as PagerAdapter requires.
        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root is cast to RelativeLayout, so photo_view_pager_item must keep a
        // RelativeLayout at its root.
        container.removeView((RelativeLayout) object);
    }

}
