package app.chat;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.Message;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TreeMap;

import listeners.ResponseListener;
import retrofit2.Response;

/**
 * The open chat (CommunityApplication.chatManager): the rows between the member and one other
 * member, loaded from the backend (request 21) and sent to it (22). Pending interests between the
 * two are rows too (viewType 2), answered with accept (902) or decline (903). statusMessage is
 * the backend's reason when the chat is closed. The chat screen listens for changes.
 */
public class ChatManager implements ResponseListener {

    /** The chat screen: told on the main thread when the rows changed or a request failed. */
    public interface ChatListener {
        void onChatChanged();

        void onChatFailed(String message);
    }

    public String statusMessage = "";
    public final ArrayList<Message> messages = new ArrayList<>();
    public boolean chatLoaded;
    /** True while the member's own interest to the other member waits for an answer. */
    public boolean awaitingAcceptance;
    private final HashMap<Message, String> interestIds = new HashMap<>();
    private String oppMatriId = "";
    private String oppName = "";
    private ChatListener listener;

    public void open(String oppMatriId, String oppName, ChatListener listener) {
        this.oppMatriId = oppMatriId;
        this.oppName = oppName;
        this.listener = listener;
        messages.clear();
        interestIds.clear();
        statusMessage = "";
        chatLoaded = false;
        awaitingAcceptance = false;
    }

    public void close(ChatListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void loadMessages() {
        post(21, 21, oppMatriId);
    }

    public void send(String text) {
        post(22, 22, oppMatriId, text);
    }

    /** Accepts or declines the interest shown at the row's position. */
    public void replyToInterest(int position, boolean accept) {
        if (position >= 0 && position < messages.size() && interestIds.containsKey(messages.get(position))) {
            post(305, accept ? 902 : 903, oppMatriId, interestIds.get(messages.get(position)));
        }
    }

    private void post(int url, int requestCode, String... values) {
        ArrayList<String> params = new ArrayList<>();
        params.add(Constants.MATRIID);
        for (String value : values) {
            params.add(value);
        }
        ApiServices services = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(url));
        RetrofitConnect.getInstance().AddToEnqueue(services.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(url),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(params, requestCode)), this, requestCode);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        try {
            JSONObject reply = new JSONObject((String) response.body());
            if (!"200".equals(reply.optString("RESPONSECODE"))) {
                if (requestCode == 22 && !reply.optString("ERRORDESC").isEmpty()) {
                    statusMessage = reply.optString("ERRORDESC");
                }
                failed(reply.optString("ERRORDESC"));
                return;
            }
            if (requestCode == 902 || requestCode == 903) {
                loadMessages();
                return;
            }
            fill(reply);
            if (listener != null) {
                listener.onChatChanged();
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
            failed("");
        }
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        failed(error);
    }

    private void failed(String message) {
        if (listener != null) {
            listener.onChatFailed(message);
        }
    }

    /** Rows in time order: a date header (5) where the day changes, interests (2), lines (1). */
    private void fill(JSONObject reply) throws Exception {
        messages.clear();
        interestIds.clear();
        awaitingAcceptance = false;
        statusMessage = reply.optString("STATUSMESSAGE");
        TreeMap<String, Message> rows = new TreeMap<>();
        JSONArray interests = reply.optJSONArray("INTERESTS");
        for (int i = 0; interests != null && i < interests.length(); i++) {
            JSONObject interest = interests.getJSONObject(i);
            Message row = row(2, interest.optString("FROM"), "", interest.optString("DATE"));
            awaitingAcceptance |= row.isSelf;
            interestIds.put(row, interest.optString("MSGID"));
            rows.put(interest.optString("DATE") + " 0" + i, row);
        }
        JSONArray lines = reply.optJSONArray("CHATLIST");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            Message row = row(1, line.optString("FROM"), line.optString("MESSAGE"), line.optString("DATE"));
            row.isRead = row.isSelf && "1".equals(line.optString("READ"));
            rows.put(line.optString("DATE") + " 1" + String.format(Locale.US, "%06d", i), row);
        }
        String day = "";
        for (Message row : rows.values()) {
            if (!row.middleDate.equals(day)) {
                day = row.middleDate;
                Message header = new Message();
                header.viewType = 5;
                header.middleDate = day;
                messages.add(header);
            }
            messages.add(row);
        }
    }

    private Message row(int viewType, String from, String text, String date) {
        Message row = new Message();
        row.viewType = viewType;
        row.isSelf = from.equalsIgnoreCase(Constants.MATRIID);
        row.userName = row.isSelf ? "" : oppName;
        row.message = text;
        row.isSent = true;
        row.isDelivered = true;
        try {
            java.util.Date when = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
            row.sentTime = new SimpleDateFormat("hh:mm a", Locale.US).format(when);
            row.middleDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(when);
        } catch (Exception e) {
            row.sentTime = date;
            row.middleDate = "";
        }
        return row;
    }
}
