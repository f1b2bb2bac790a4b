/*
 * Backs a grid of photo albums. Each cell shows the album's thumbnail, loaded by Glide with a
 * centre crop and rounded corners, along with the album name and its total count. Tapping a cell
 * opens ChooseProfilePictureNew for that album under request code 300. An entry named "External"
 * with bucket id -1 is drawn as a fixed browse icon with no text. The adapter keeps the caller's
 * list by reference, so the caller's list and the grid stay in step only if notifyDataSetChanged
 * is called after the list changes.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brinora.R;
import com.brinora.data.model.GalleryPhotoAlbum;
import com.brinora.utils.CommonUtilities;
import com.brinora.view.managephoto.ChooseProfilePictureNew;

import java.util.ArrayList;

public final class AlbumGridAdapter extends BaseAdapter {

    public final ArrayList<GalleryPhotoAlbum> albums;
    public final Activity activity;
    /**
     * Passed through unchanged as the "fromPage" extra of each album intent.
     */
    public final String fromPage;

    public AlbumGridAdapter(Activity activity, ArrayList<GalleryPhotoAlbum> albums, String fromPage) {
        this.activity = activity;
        this.albums = albums;
        this.fromPage = fromPage;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GalleryPhotoAlbum album = (GalleryPhotoAlbum) albums.get(position);
        final AlbumViewHolder viewHolder;
        // The three child views are looked up once per new cell. Recycled cells reuse the holder
        // stored in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new AlbumViewHolder();
            convertView = inflater.inflate(R.layout.gridview_album, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AlbumViewHolder) convertView.getTag();
        }

        // Both conditions must hold, and the name match ignores case. An album named "External"
        // with any bucket id other than -1 still renders normally.
        if (album.getBucketName().equalsIgnoreCase("External") && album.getBucketId() == -1) {
            viewHolder.thumbnail.setImageDrawable(activity.getDrawable(R.drawable.ic_group_browse_photo));
            // INVISIBLE keeps the space the text would take in the layout.
            viewHolder.titleView.setVisibility(View.INVISIBLE);
            viewHolder.countView.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set on every bind because a recycled cell may have been the External
            // entry and still have these views hidden.
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.countView.setVisibility(View.VISIBLE);
            // For example, an album "Camera" holding 12 photos shows as "Camera (12)". countView
            // is made visible but gets no text here.
            viewHolder.titleView.setText(album.getBucketName() + " (" + String.valueOf(album.getTotalCount()) + ")");

            // getData is trimmed before CommonUtilities turns it into an image URL.
            String webFormatPhotoName = album.getData().trim();
            Glide.with(activity).load(CommonUtilities.getInstance().getimageUrl(webFormatPhotoName)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(25))).placeholder(2131230855).error(2131230855)).into(viewHolder.thumbnail);
        }
        // A new listener is attached on every bind, so a recycled cell opens the album now at this
        // position, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photolist = new Intent(activity, ChooseProfilePictureNew.class);
                photolist.putExtra("FromGallery", true);
                photolist.putExtra("AlbumName", album.getBucketName());
                photolist.putExtra("fromPage", fromPage);
                // The result returns to the hosting activity under request code 300.
                activity.startActivityForResult(photolist, 300);
            }
        });
        return convertView;
    }

    public final class AlbumViewHolder {
        public TextView titleView, countView;
        public ImageView thumbnail;
    }


}
