/*
 * Handles a click on a profile placeholder image. It first shows a default picture chosen by
 * gender, then asks Glide to load the clicked profile's thumbnail into thumbnailView. The profile
 * is found from the clicked view through StringUtils.getItemForView over the shared
 * Constants.alllistdata list. On success the placeholder is hidden, and on failure the views go to
 * AppFlags.handleThumbnailLoadFailure.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.Constants;

import ViewTagHelper.StringUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final ImageView placeholderView;
    public final Context context;
    public final ImageView thumbnailView;
    public final AppFlags adapter;

    public PlaceholderClickListener(AppFlags adapter, ImageView placeholderView, Context context, ImageView thumbnailView) {
        this.placeholderView = placeholderView;
        this.context = context;
        this.thumbnailView = thumbnailView;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        // Only the exact string "1" (in any case) picks the male picture; any other value shows
        // the female one, and a null USER_GENDER throws.
        if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
            placeholderView.setImageResource(R.drawable.inbox_maledp);
        } else {
            placeholderView.setImageResource(R.drawable.inbox_femaledp);
        }
        // The cast requires that the item found for this view is a PROFILE, or it throws
        // ClassCastException.
        Glide.with(context).load(((SearchResultsModel.PROFILE) StringUtils.getItemForView(view, Constants.alllistdata)).THUMBNAME).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
                ArrayList<SearchResultsModel.PROFILE> alllistdata = Constants.alllistdata;
                String thumbName = ((SearchResultsModel.PROFILE) StringUtils.getItemForView(view, alllistdata)).THUMBNAME;
                AppFlags.handleThumbnailLoadFailure(
                        adapter,
                        context,
                        thumbnailView,
                        placeholderView
                );
                // Returning false lets Glide go on with its normal failure handling on the target.
                return false;
            }
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                thumbnailView.setEnabled(true);
                placeholderView.setVisibility(View.GONE);
                // Removing the listener stops clicks on the hidden placeholder from starting
                // another load.
                placeholderView.setOnClickListener(null);
                // Returning false lets Glide place the drawable into thumbnailView itself.
                return false;
            }
        }).into(thumbnailView);
    }
}
