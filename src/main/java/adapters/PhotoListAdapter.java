/*
 * ArrayAdapter that lists photo URLs, each shown as an image with a caption. An entry containing a
 * fixed marker string shows only the caption. Any other entry is loaded with Glide,
 * centre-cropped, with a placeholder and error image picked by Constants.USER_GENDER. Failed loads
 * are reported to ExceptionTrack with the resolved URL. context, inflater and photoUrls are public
 * fields the constructor never sets, and getCount and getView read them directly, so they must be
 * set before the list asks for rows.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.brinora.R;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

public final class PhotoListAdapter extends ArrayAdapter<Object> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * The only data source. getCount and getItem read this list and not the ArrayAdapter's own
     * one.
     */
    public ArrayList<String> photoUrls;

    public static final class ViewHolder {
        public TextView caption;
        public ImageView photo;
    }

    /**
     * textViewResourceId goes only to the superclass, and rows use the raw_photo_list layout.
     */
    public PhotoListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public final int getCount() {
        return this.photoUrls.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.photoUrls.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // A row's id is its position.
        return (long) position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        // A new row keeps its ViewHolder in the view's tag, and a recycled convertView gets it
        // back from there, avoiding repeated findViewById calls.
        if (vi == null) {
            holder = new ViewHolder();
            vi = this.inflater.inflate(R.layout.raw_photo_list, parent, false);
            holder.photo = (ImageView) vi.findViewById(R.id.image);
            holder.caption = (TextView) vi.findViewById(R.id.text);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
            vi.setTag(holder);
        }
        // Marker entries show the caption and start no image load.
        if (((String) this.photoUrls.get(position)).contains("2131230848")) {
            holder.caption.setVisibility(View.VISIBLE);
        } else {
            holder.caption.setVisibility(View.GONE);
            // "1" uses the male default image as both placeholder and error image. A USER_GENDER
            // other than "1" or "2" hides the caption and starts no load.
            if (Constants.USER_GENDER.equalsIgnoreCase("1")) {
                Glide.with(this.context).load(CommonUtilities.getInstance().getimageUrl((String) this.photoUrls.get(position))).listener(new RequestListener<Drawable>() {
                    @Override // com.bumptech.glide.request.RequestListener
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            // The URL is rebuilt from the position given to getView and reported
                            // with the screen name "ManagePhoto".
                            ExceptionTrack.getInstance().TrackImageFailure(e, "ManagePhoto", CommonUtilities.getInstance().getimageUrl((String) PhotoListAdapter.this.photoUrls.get(position)));
                            // Returning false leaves Glide to show the error drawable as usual.
                            return false;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return false;
                        }
                    }

                    @Override // com.bumptech.glide.request.RequestListener
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                }).apply(((RequestOptions) new RequestOptions().centerCrop().placeholder((int) R.drawable.defaultmale)).error((int) R.drawable.defaultmale)).into(holder.photo);
            } else if (Constants.USER_GENDER.equalsIgnoreCase("2")) {
                // "2" uses the female default image for both placeholder and error.
                Glide.with(this.context).load(CommonUtilities.getInstance().getimageUrl((String) this.photoUrls.get(position))).listener(new RequestListener<Drawable>() {
                    @Override // com.bumptech.glide.request.RequestListener
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        try {
                            ExceptionTrack.getInstance().TrackImageFailure(e, "ManagePhoto", CommonUtilities.getInstance().getimageUrl((String) PhotoListAdapter.this.photoUrls.get(position)));
                            return false;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            return false;
                        }
                    }

                    @Override // com.bumptech.glide.request.RequestListener
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).apply(((RequestOptions) new RequestOptions().centerCrop().placeholder((int) R.drawable.defaultfemale)).error((int) R.drawable.defaultfemale)).into(holder.photo);
            }
        }
        // The view is returned whatever the entry, even when no image load was started for it.
        return vi;
    }
}
