package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.model.CommunicationModel;
import com.brinora.helpers.DashListener;

import java.util.ArrayList;

/**
 * The dashboard's banner of messages received: one row a member whose message waits for a reply;
 * a tap opens the mailbox (dashboard action 11).
 */
public final class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.BannerHolder> {
    private final DashListener listener;
    private final Activity activity;
    private final String bannerText;
    private ArrayList<CommunicationModel.PROFILEDETAIL> communicationList = new ArrayList<>();
    private boolean dashRevamp;
    private FragmentManager fragmentManager;

    public CommunicationAdapter(DashListener listener, Activity activity, String bannerText) {
        this.listener = listener;
        this.activity = activity;
        this.bannerText = bannerText;
    }

    /** Rows as the revamped dashboard shows them: the banner text before each name. */
    public void enableDashRevamp() {
        dashRevamp = true;
    }

    public void setCommunicationList(ArrayList<CommunicationModel.PROFILEDETAIL> list) {
        communicationList = list;
        notifyDataSetChanged();
    }

    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(activity);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.margin_big);
        row.setPadding(padding, padding, padding, padding);
        return new BannerHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        String name = communicationList.get(position).NAME;
        holder.text.setText(dashRevamp ? bannerText + ": " + name : name);
        holder.text.setOnClickListener(view -> listener.onAction(11, bannerText));
    }

    @Override
    public int getItemCount() {
        return communicationList.size();
    }

    static final class BannerHolder extends RecyclerView.ViewHolder {
        final TextView text;

        BannerHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
