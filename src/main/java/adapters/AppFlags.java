package adapters;

import android.content.Intent;
import com.brinora.ui.activities.ViewProfileActivity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.SearchResultsModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;

import java.util.ArrayList;

/**
 * The matches list: one row per profile the search found, and while the next page loads a last
 * row with a progress bar. Rows show the member's id, name, details and thumbnail; a tap opens the
 * profile.
 */
public final class AppFlags extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROW = 0;
    private static final int LOADING = 1;

    /** Set while a member action is under way, cleared when its dialog closes. */
    public static boolean pendingFlag;
    public static Boolean actionPending = false;

    public final Context context;
    public final ArrayList<SearchResultsModel.PROFILE> profiles;
    public final RecyclerView recycler;
    public boolean loading;

    public AppFlags(Context context, ArrayList<SearchResultsModel.PROFILE> profiles, RecyclerView recycler) {
        this.context = context;
        this.profiles = profiles;
        this.recycler = recycler;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** A failed thumbnail shows the gender's placeholder in its place. */
    public static void handleThumbnailLoadFailure(AppFlags adapter, Context context, ImageView thumbnailView, ImageView placeholderView) {
        thumbnailView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
    }

    public void loadThumbnail(ImageView imageView, String thumbnailName, int position) {
        int placeholder = Constants.USER_GENDER.equals("2") ? R.drawable.img_search_default_male : R.drawable.img_search_default_female;
        if (thumbnailName == null || thumbnailName.isEmpty()) {
            imageView.setImageResource(placeholder);
        } else {
            CommonUtilities.getInstance().loadGlideImage(context, thumbnailName, imageView, placeholder, placeholder, 1, false, true);
        }
    }

    @Override
    public int getItemCount() {
        return profiles.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < profiles.size() ? ROW : LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_match_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof RowHolder)) {
            return;
        }
        RowHolder row = (RowHolder) holder;
        SearchResultsModel.PROFILE profile = profiles.get(position);
        row.matriId.setText(profile.MASKEDMATRIID);
        row.name.setText(profile.NAME);
        StringBuilder details = new StringBuilder(context.getString(R.string.match_details, profile.AGE));
        for (String part : new String[]{profile.HEIGHT, profile.CASTE, profile.CITY, profile.OCCUPATION}) {
            if (part != null && !part.isEmpty()) {
                details.append(", ").append(part);
            }
        }
        row.details.setText(details);
        loadThumbnail(row.thumbnail, profile.THUMBNAME, position);
        row.itemView.setOnClickListener(view -> openProfile(row.getBindingAdapterPosition()));
    }

    /** Opens the profile screen on this row; it pages through the list (Constants.alllistdata). */
    public void openProfile(int position) {
        Constants.alllistdata = new ArrayList<>(profiles);
        context.startActivity(new Intent(context, ViewProfileActivity.class)
                .putExtra("selecteditem", position).putExtra("from", "listorgrid"));
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView matriId;
        public final TextView name;
        public final TextView details;
        public final ImageView thumbnail;

        public RowHolder(View itemView) {
            super(itemView);
            matriId = itemView.findViewById(R.id.match_matri_id);
            name = itemView.findViewById(R.id.match_name);
            details = itemView.findViewById(R.id.match_details);
            thumbnail = itemView.findViewById(R.id.match_thumbnail);
        }
    }
}
