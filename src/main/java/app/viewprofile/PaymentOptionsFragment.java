/*
 * Shows the bank payment details for one payment option. onCreateView inflates the layout, builds
 * a BranchAdapter over the shared branches list, sets the header and help text, and starts
 * PaymentBranchFetchTask, which fills branches from the "PaymentDetails" argument and notifies the
 * adapter. The "pay_option" argument (6, 7 or 12) picks which fields the task parses, which rows
 * each item shows and what the header says. The help line carries CallSpan and LiveChatSpan, and
 * each item's link and SWIFT views open web links through BranchLinkClickListener and
 * SwiftLinkClickListener.
 */
package app.viewprofile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinora.R;
import com.brinora.data.database.SharedPreferenceData;
import com.brinora.data.model.PaymentBranchModel;
import com.brinora.utils.CommonServiceCodes;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.ExceptionTrack;

import java.util.ArrayList;

import org.json.JSONObject;

public class PaymentOptionsFragment extends Fragment implements View.OnClickListener {
    public static final int defaultCode = 0;

    /**
     * Created in onCreateView before the fetch task starts, since the task calls
     * notifyDataSetChanged on it.
     */
    public BranchAdapter adapter;
    public RecyclerView branchList = null;
    /**
     * The same list object the adapter holds, so rows the task appends reach the adapter without
     * copying.
     */
    public final ArrayList<PaymentBranchModel> branches = new ArrayList<>();
    public TextView headerView;
    /**
     * Made visible only by the fetch task, for option 12; otherwise it keeps the layout's
     * visibility.
     */
    public TextView footerView;
    /**
     * Must be bound before setupHelpText runs, which sets its movement method and text.
     */
    public TextView helpLinkView;

    /**
     * Builds "Need help ? Call <phone> | Live Chat" with two colored clickable regions.
     * LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
     * highlight keeps tapped text from being shaded.
     */
    public final void setupHelpText(String phoneNumber) {
        String helpText = "Need help ?".toLowerCase();
        // Capitalizes the first character after lowercasing; for "Need help ?" the result is the
        // same 11-character text.
        helpText = helpText.substring(0, 1).toUpperCase() + helpText.substring(1);
        String combinedText = helpText + " Call " + phoneNumber + " | Live Chat";
        SpannableString spannableString = new SpannableString(combinedText);
        // split takes a regex, so the bar is escaped; segments[0] is everything before the first
        // "|", including the space before it.
        String[] segments = spannableString.toString().split("\\|");
        int callColor = Color.parseColor("#18719b");
        // With phone "12345" the text is "Need help ? Call 12345 | Live Chat" and segments[0] is
        // "Need help ? Call 12345 " (23 characters), so this color span covers offsets 11 to 23, "
        // Call 12345 ".
        spannableString.setSpan(new ForegroundColorSpan(callColor),
                helpText.length(), segments[0].length(), android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // A fixed offset, so changing the text before the phone number requires changing this
        // value too; the end matches the color span's end.
        int callPhoneNumberStart = 15;
        int callPhoneNumberEnd = segments[0].length();
        spannableString.setSpan(new CallSpan(this),
                callPhoneNumberStart, callPhoneNumberEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The last 9 characters are "Live Chat"
        int liveChatColor = Color.parseColor("#18719b");
        // Color and click span share one range, so the clickable area matches the colored words.
        spannableString.setSpan(new ForegroundColorSpan(liveChatColor),
                spannableString.length() - 9, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new LiveChatSpan(this),
                spannableString.length() - 9,
                spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        this.helpLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        this.helpLinkView.setHighlightColor(Color.TRANSPARENT);
        this.helpLinkView.setText(spannableString);
    }

    /**
     * The call view dials the payment assistance number; the other matched id sends "Payment_CN"
     * and calls i.c with the same arguments as LiveChatSpan, without setting
     * PaymentOffersActivityNew.A1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.call_view) {
            CommonUtilities.getInstance().callPhoneIntent(getActivity(), Constants.payment_assistance_no);
        } else if (id == 2131362095) {
            CommonServiceCodes.getInstance().GamoogaApiCall(getActivity(), "Payment_CN");
            com.gamooga.livechat.client.a_2.i.c(Constants.MATRIID, 1, Constants.LOGIN_DOMAIN_NAME,
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), Constants.NUMBEROFPAYMENTS),
                    SharedPreferenceData.getInstance().getDataInSharedPreferences(getActivity(), Constants.GAMOOGATAG));
        }
    }

    /**
     * Returns null if inflation fails; any later exception, such as a null arguments bundle or
     * invalid "PaymentDetails" JSON, is logged and the partly set-up view is returned.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = null;

        try {
            view = inflater.inflate(R.layout.fragment_pay_options, container, false);
            this.branchList = view.findViewById(R.id.branchesList);
            this.headerView = view.findViewById(R.id.header);
            this.footerView = view.findViewById(R.id.footer);
            this.helpLinkView = view.findViewById(R.id.help);
            Button proceedNB = view.findViewById(R.id.proceed);

            proceedNB.setVisibility(View.GONE);

            String paymentOption = getArguments().getString("pay_option");

            String paymentDetails = getArguments().getString("PaymentDetails");
            // A malformed string throws JSONException here, which skips the adapter, header, help
            // text and task setup.
            JSONObject paymentJson = new JSONObject(paymentDetails);

            this.adapter = new BranchAdapter(this.branches, paymentOption, getActivity());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            this.branchList.setLayoutManager(layoutManager);
            this.branchList.setItemAnimator(new DefaultItemAnimator());
            this.branchList.setAdapter(this.adapter);
            // Title and label stay empty for options other than 6 and 7, and are sent that way to
            // the tracking call.
            String title = "";
            String label = "";

            if (paymentOption.equalsIgnoreCase("6")) {
                title = "RTGS/NEFT";
                label = "RTGS/NEFT";
                this.headerView.setText("Transfer funds electronically using RTGS / NEFT.");
            } else if (paymentOption.equalsIgnoreCase("7")) {
                title = "BankBranches";
                label = "BankBranches";
                // Option 7 clears the header; option 12 leaves it for the fetch task to set from
                // HEADER.
                this.headerView.setText("");
            }

            this.setupHelpText(Constants.payment_assistance_no);

            // If starting the task throws, the loading dialog that its onPreExecute may have
            // opened is closed in the catch.
            try {
                new PaymentBranchFetchTask(this, paymentJson, paymentOption)
                        .execute();
            } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
                CommonUtilities.getInstance().cancelProgressDialog(getActivity());
            }

            // Runs right after the task is started, without waiting for the branches to load.
            CommonServiceCodes.getInstance().callPaymentTrackAPI(Constants.trkReferrer, "PaymentOptions",
                    title, label, "", "", "", "");

        } catch (Exception exception) {
            ExceptionTrack.getInstance().TrackLog(exception);
        }
        return view;
    }

    /**
     * Adapter over PaymentBranchModel rows whose layout depends on the payment option:
     * onCreateViewHolder hides or shows whole rows once per holder, and onBindViewHolder fills
     * that option's fields and attaches click listeners to the link and SWIFT views.
     */
    public final class BranchAdapter extends RecyclerView.Adapter {
        public final ArrayList<PaymentBranchModel> branches;
        public final Context context;
        public final String paymentOption;
        // Owning fragment, used by the item click listeners
        final PaymentOptionsFragment fragment = PaymentOptionsFragment.this;

        /**
         * data is stored directly, so later appends to it appear after notifyDataSetChanged.
         */
        public BranchAdapter(ArrayList data, String paymentOption, FragmentActivity context) {
            this.branches = data;
            this.paymentOption = paymentOption;
            this.context = context;
        }

        @Override
        public final int getItemCount() {
            return this.branches.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates BranchViewHolder instances.
            BranchAdapter.BranchViewHolder branchViewHolder = (BranchAdapter.BranchViewHolder) holder;
            String paymentOption = this.paymentOption;

            try {
                // The option is fixed per adapter, so every holder was laid out in
                // onCreateViewHolder for the same set of fields. Option 7 fills only the message
                // among the option-specific fields.
                if (Integer.parseInt(paymentOption) == 6) {
                    branchViewHolder.ifscView.setText(this.branches.get(position).getIFSCCODE());
                    branchViewHolder.messageView.setText(this.branches.get(position).getMESSAGE());
                } else if (Integer.parseInt(paymentOption) == 7) {
                    branchViewHolder.messageView.setText(this.branches.get(position).getMESSAGE());
                } else if (Integer.parseInt(paymentOption) == 12) {
                    branchViewHolder.ibanView.setText(this.branches.get(position).getIBAN());
                    branchViewHolder.swiftView.setText(this.branches.get(position).getSWIFTCODE());
                    branchViewHolder.branchView.setText(this.branches.get(position).getBRANCH());
                }

                // Glide loads the LOGO string asynchronously into the logo image, for every
                // option.
                Glide.with(this.context)
                        .load(this.branches.get(position).getLOGO())
                        .into(branchViewHolder.logoView);

                branchViewHolder.accountNumberView.setText(this.branches.get(position).getACCOUNTNUMBER());
                branchViewHolder.accountNameView.setText(this.branches.get(position).getACCOUNTNAME());
                // Listeners are rebuilt on each bind so their position matches this holder's
                // current row; the link itself is read from the list only when clicked.
                branchViewHolder.linkView.setOnClickListener(new BranchLinkClickListener(this, position));
                branchViewHolder.swiftView.setOnClickListener(new SwiftLinkClickListener(this, position));
            } catch (Exception exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
            }
        }

        /**
         * Unlike binding, this method catches nothing, so a non-numeric option makes
         * Integer.parseInt throw out of it.
         */
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_branch_item, parent, false);
            BranchAdapter.BranchViewHolder branchViewHolder = new BranchAdapter.BranchViewHolder(view);
            branchViewHolder.logoView = view.findViewById(R.id.bankLogo);
            branchViewHolder.messageView = view.findViewById(R.id.message);
            branchViewHolder.accountNumberView = view.findViewById(R.id.accountNumber);
            branchViewHolder.accountNameView = view.findViewById(R.id.accountName);
            branchViewHolder.ifscView = view.findViewById(R.id.ifscNumber);
            branchViewHolder.linkView = view.findViewById(R.id.link);
            branchViewHolder.ibanView = view.findViewById(R.id.ibanNumber);
            branchViewHolder.swiftView = view.findViewById(R.id.swiftNumber);
            branchViewHolder.branchView = view.findViewById(R.id.branch);
            LinearLayout accountNumberView = view.findViewById(R.id.accountNumberRL);
            LinearLayout accountNameView = view.findViewById(R.id.accountNameRL);
            LinearLayout ifscView = view.findViewById(R.id.ifscNumberRL);
            LinearLayout ibanView = view.findViewById(R.id.ibanNumberRL);
            LinearLayout branchView = view.findViewById(R.id.branchRL);
            LinearLayout swiftView = view.findViewById(R.id.swiftNumberRL);
            // For options other than 6, 7 and 12 every row keeps the layout's visibility. Option 7
            // hides name, IFSC, IBAN and branch rows but leaves the account number row; option 12
            // hides account number, name and message and shows the SWIFT row.
            String paymentOption = this.paymentOption;
            // Option 6 shows the account name, account number and IFSC rows and hides the IBAN
            // and branch rows.
            if (Integer.parseInt(paymentOption) == 6) {
                accountNumberView.setVisibility(View.VISIBLE);
                accountNameView.setVisibility(View.VISIBLE);
                ifscView.setVisibility(View.VISIBLE);
                ibanView.setVisibility(View.GONE);
                branchView.setVisibility(View.GONE);
            } else if (Integer.parseInt(paymentOption) == 7) {
                accountNameView.setVisibility(View.GONE);
                ifscView.setVisibility(View.GONE);
                ibanView.setVisibility(View.GONE);
                branchView.setVisibility(View.GONE);
            } else if (Integer.parseInt(paymentOption) == 12) {
                accountNumberView.setVisibility(View.GONE);
                accountNameView.setVisibility(View.GONE);
                branchViewHolder.messageView.setVisibility(View.GONE);
                swiftView.setVisibility(View.VISIBLE);
            }
            return branchViewHolder;
        }

        /**
         * Holds the views found once in onCreateViewHolder so binding does not repeat
         * findViewById.
         */
        public final class BranchViewHolder extends RecyclerView.ViewHolder {
            public TextView messageView;
            public TextView accountNumberView;
            public TextView ifscView;
            public TextView ibanView;
            public TextView linkView;
            public TextView swiftView;
            public TextView accountNameView;
            public TextView branchView;
            public ImageView logoView;

            public BranchViewHolder(View view) {
                super(view);
            }
        }
    }
}
