package adapters;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommunicationModel;
import com.brinora.data.model.EI_PM_OperationModel;
import com.brinora.helpers.DashListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;

import app.viewprofile.CommunicationFragment;
import listeners.ResponseListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The mailbox list of one tab: the entries of Constants.communicationList (the other member and
 * the interest or message), a loading row at the end while the next page comes (showFooter), the
 * entries selected for deleting, and accept (902) / decline (903) on a received interest. The
 * home dashboard's card of received messages shows its entries through it too.
 */
public class CommunicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ResponseListener {

    /** The host is told when the member's counts changed. */
    public interface RefreshListener {
        void refresh();
    }

    private static final int VIEW_ITEM = 0;
    private static final int VIEW_FOOTER = 1;

    public final Context context;
    public String commType;
    public String messageAction;
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public boolean showFooter;
    public FragmentManager fragmentManager;
    public CommunicationFragment ownerFragment;
    public RecyclerView recyclerView;
    private final ApiServices apiServices = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    /** The request code of each pending accept or decline, in the order they were sent. */
    private final ArrayList<Integer> pendingReplies = new ArrayList<>();
    /** The entry each pending accept or decline was sent for: the reply removes that entry's row. */
    private final ArrayList<CommunicationModel.PROFILEDETAIL> pendingProfiles = new ArrayList<>();
    /** The dashboard's card: its own entries, each with the card's text in place of the status. */
    private boolean dashRevamp;
    private String bannerText = "";
    private ArrayList<CommunicationModel.PROFILEDETAIL> entries;

    public CommunicationAdapter(Context context, String commType, String messageAction, int tabPosition, CommunicationFragment ownerFragment) {
        this.context = context;
        this.commType = commType;
        this.messageAction = messageAction;
        this.ownerFragment = ownerFragment;
    }

    /** The home dashboard's card of received messages (DashboardAdapter). */
    public CommunicationAdapter(DashListener dashListener, Context context, String bannerText) {
        this(context, "Comm_Receive", "RMPENDING", 0, null);
        this.bannerText = bannerText;
    }

    public void enableDashRevamp() {
        dashRevamp = true;
    }

    public void setCommunicationList(ArrayList<CommunicationModel.PROFILEDETAIL> list) {
        entries = list;
        notifyDataSetChanged();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The entries shown: the mailbox tab's (Constants.communicationList) unless given. */
    private ArrayList<CommunicationModel.PROFILEDETAIL> entries() {
        return entries != null ? entries : Constants.communicationList;
    }

    static final class MailViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView matriId;
        final TextView details;
        final TextView status;
        final Button accept;
        final Button decline;

        MailViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.mailPhoto);
            name = view.findViewById(R.id.mailName);
            matriId = view.findViewById(R.id.mailMatriId);
            details = view.findViewById(R.id.mailDetails);
            status = view.findViewById(R.id.mailStatus);
            accept = view.findViewById(R.id.mailAccept);
            decline = view.findViewById(R.id.mailDecline);
        }
    }

    public void updateData(Context context, String commType, String messageAction) {
        this.commType = commType;
        this.messageAction = messageAction;
    }

    public CommunicationModel.PROFILEDETAIL getProfileDetail(int position) {
        return entries().get(position);
    }

    /** A list position counted in entries only (the loading row is not one). */
    public int getAdjustedPosition(int position) {
        return Math.min(position, entries().size());
    }

    public void refreshList() {
        if (recyclerView != null) {
            recyclerView.post(new ClearPoolRunnable(this));
        } else {
            notifyDataSetChanged();
        }
        showEmptyWhenNone();
    }

    /** A list left without entries shows the tab's empty view (CommunicationFragment's NoDataReceiver). */
    private void showEmptyWhenNone() {
        if (entries().isEmpty()) {
            context.sendBroadcast(new Intent("start.fragment.callCommunicationNodataView").setPackage(context.getPackageName()));
        }
    }

    public void loadThumbnail(ImageView imageView, String imageKey) {
        CommonUtilities.getInstance().loadGlideImage(context, imageKey, imageView, R.drawable.placeholder_male, R.drawable.placeholder_male, 1, false, true);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return entries().size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < entries().size() ? VIEW_ITEM : VIEW_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_FOOTER) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
            };
        }
        return new MailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mailbox_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof MailViewHolder)) {
            return;
        }
        MailViewHolder holder = (MailViewHolder) viewHolder;
        CommunicationModel.PROFILEDETAIL profile = getProfileDetail(position);
        holder.itemView.setActivated(selectedItems.get(position));
        holder.name.setText(profile.NAME);
        holder.matriId.setText(profile.MASKEDMATRIID);
        StringBuilder details = new StringBuilder();
        for (String part : new String[]{profile.AGE == null || profile.AGE.isEmpty() ? "" : profile.AGE + " yrs", profile.CASTE, profile.CITY,
                profile.CITY != null && profile.CITY.equals(profile.STATE) ? "" : profile.STATE, profile.COUNTRY}) {
            if (part != null && !part.isEmpty()) {
                details.append(part).append(", ");
            }
        }
        holder.details.setText(CommonUtilities.getInstance().removeLastComma(details.toString()));
        loadThumbnail(holder.photo, profile.THUMBNAME);

        boolean received = commType.equalsIgnoreCase("Comm_Receive") || commType.equalsIgnoreCase("Comm_Req_Receive");
        int statusIndex = profile.COMMUNICATION == null ? 0 : Math.max(0, "0123".indexOf(String.valueOf(profile.COMMUNICATION.STATUS)));
        String[] texts = context.getResources().getStringArray(received ? R.array.mail_received_status : R.array.mail_sent_status);
        holder.status.setText(dashRevamp ? bannerText : String.format(texts[statusIndex], profile.NAME));

        // A received interest is answered here: pending ones either way, a declined one can
        // still be accepted.
        boolean interest = !dashRevamp && profile.COMMUNICATION != null && "2".equals(profile.COMMUNICATION.MSG_TYPE);
        holder.accept.setVisibility(received && interest && (statusIndex == 0 || statusIndex == 3) ? View.VISIBLE : View.GONE);
        holder.decline.setVisibility(received && interest && statusIndex == 0 ? View.VISIBLE : View.GONE);
        holder.accept.setOnClickListener(view -> replyToInterest(holder.getBindingAdapterPosition(), 902));
        holder.decline.setOnClickListener(view -> replyToInterest(holder.getBindingAdapterPosition(), 903));
    }

    private void replyToInterest(int position, int requestCode) {
        if (position < 0 || position >= entries().size()) {
            return;
        }
        if (!CommonUtilities.getInstance().isNetAvailable(context)) {
            CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.no_internet_message), context);
            return;
        }
        CommunicationModel.PROFILEDETAIL profile = getProfileDetail(position);
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.MATRIID);
        params.add(profile.MATRIID);
        params.add(profile.COMMUNICATION.MSGID);
        pendingReplies.add(requestCode);
        pendingProfiles.add(profile);
        Call<EI_PM_OperationModel> call = apiServices.doSendInterest(UrlGenerator.getRetrofitRequestUrlForPost(305),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, requestCode);
    }

    private int takePosition(int requestCode) {
        for (int i = 0; i < pendingReplies.size(); i++) {
            if (pendingReplies.get(i) == requestCode) {
                pendingReplies.remove(i);
                return entries().indexOf(pendingProfiles.remove(i));
            }
        }
        return -1;
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        int position = takePosition(requestCode);
        try {
            EI_PM_OperationModel reply = RetrofitConnect.getInstance().dataConvertor(response, EI_PM_OperationModel.class);
            CommonUtilities.getInstance().displayToastMessage(reply.ERRORDESC, context);
            if ("200".equals(reply.RESPONSECODE) && ownerFragment != null && position >= 0) {
                ownerFragment.returnData(requestCode, position);
                showEmptyWhenNone();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackResponseCatch(e, "" + requestCode, response);
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        takePosition(requestCode);
        CommonUtilities.getInstance().displayToastMessage(context.getString(R.string.common_error_msg_str), context);
    }
}
