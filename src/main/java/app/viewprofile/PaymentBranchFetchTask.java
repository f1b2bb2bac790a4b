/*
 * Turns the payment-details JSON into PaymentBranchModel rows for PaymentOptionsFragment's list.
 * onPreExecute shows a loading dialog, the background step only serializes the JSON, and all
 * parsing happens in onPostExecute on the main thread. Rows are appended to the fragment's
 * branches list, which the fragment's adapter shares, so one notifyDataSetChanged shows them all.
 * The fields read for each row depend on the payment option (6, 7 or 12).
 */
package app.viewprofile;

import android.os.AsyncTask;
import android.view.View;

import com.brinora.R;
import com.brinora.data.model.PaymentBranchModel;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.ExceptionTrack;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentBranchFetchTask extends AsyncTask<Void, Void, String> {
    /**
     * Mutated by onPostExecute: HEADER and FOOTER are removed before the branch loop.
     */
    public final JSONObject json;
    /**
     * Must be numeric text; otherwise each Integer.parseInt on it throws NumberFormatException,
     * which the outer catch handles.
     */
    public final String paymentOption;
    public final PaymentOptionsFragment fragment;

    public PaymentBranchFetchTask(PaymentOptionsFragment fragment, JSONObject json, String paymentOption) {
        super();
        this.json = json;
        this.paymentOption = paymentOption;
        this.fragment = fragment;
    }

    /**
     * Shows a loading dialog that onPostExecute cancels on success or on any exception.
     */
    @Override
    public final void onPreExecute() {
        CommonUtilities.getInstance().showProgressDialog(fragment.getActivity(),
                this.fragment.getActivity().getResources().getString(R.string.app_loading));
    }

    @Override
    public final String doInBackground(Void[] params) {
        return this.json.toString();
    }

    @Override
    public final void onPostExecute(String result) {
        try {
            try {
                // Only option 12 fills header and footer from the JSON; a missing HEADER or FOOTER
                // throws JSONException before any row is added.
                if (Integer.parseInt(this.paymentOption) == 12) {
                    this.fragment.footerView.setVisibility(View.VISIBLE);
                    this.fragment.headerView.setText(this.json.getString("HEADER"));
                    this.fragment.footerView.setText(this.json.getString("FOOTER"));
                }
                // Every remaining key is one branch entry
                if (this.json.has("HEADER"))
                    this.json.remove("HEADER");
                if (this.json.has("FOOTER"))
                    this.json.remove("FOOTER");
                // Example: {"HEADER":"h","FOOTER":"f","a":{...},"b":{...}} leaves keys a and b,
                // giving two rows in key iteration order. Each remaining value must be an object,
                // or getJSONObject throws.
                Iterator<String> iterator = this.json.keys();

                while (iterator.hasNext()) {
                    PaymentBranchModel branchModel = new PaymentBranchModel();
                    String key = iterator.next();
                    branchModel.setLOGO(this.json.getJSONObject(key).getString("LOGO"));
                    branchModel.setACCOUNTNUMBER(this.json.getJSONObject(key).getString("ACCOUNTNUMBER"));
                    branchModel.setACCOUNTNAME(this.json.getJSONObject(key).getString("ACCOUNTNAME"));

                    // Option 6 reads IFSCCODE and an optional MESSAGE, stored as "" when absent;
                    // option 7 requires MESSAGE and LINK; option 12 requires IBAN, SWIFTCODE,
                    // SWIFTCODELINK and BRANCH. Any other option keeps only the three common
                    // fields.
                    if (Integer.parseInt(paymentOption) == 6) {
                        branchModel.setIFSCCODE(this.json.getJSONObject(key).getString("IFSCCODE"));
                        String attr = "";
                        if (this.json.getJSONObject(key).has("MESSAGE"))
                            attr = this.json.getJSONObject(key).getString("MESSAGE");
                        branchModel.setMESSAGE(attr);
                    } else if (Integer.parseInt(paymentOption) == 7) {
                        branchModel.setMESSAGE(this.json.getJSONObject(key).getString("MESSAGE"));
                        branchModel.setLINK(this.json.getJSONObject(key).getString("LINK"));
                    } else if (Integer.parseInt(paymentOption) == 12) {
                        branchModel.setIBAN(this.json.getJSONObject(key).getString("IBAN"));
                        branchModel.setSWIFTCODE(this.json.getJSONObject(key).getString("SWIFTCODE"));
                        branchModel.setSWIFTCODELINK(this.json.getJSONObject(key).getString("SWIFTCODELINK"));
                        branchModel.setBRANCH(this.json.getJSONObject(key).getString("BRANCH"));
                    }

                    // Rows are only appended and the list is never cleared here, so running the
                    // task twice on one fragment repeats every row.
                    this.fragment.branches.add(branchModel);
                }

                this.fragment.adapter.notifyDataSetChanged();
                CommonUtilities.getInstance().cancelProgressDialog(this.fragment.getActivity());
            } catch (JSONException exception) {
                ExceptionTrack.getInstance().TrackLog(exception);
                this.fragment.adapter.notifyDataSetChanged();
                CommonUtilities.getInstance().cancelProgressDialog(this.fragment.getActivity());
            }
        } catch (Exception exception) {
            // Reached for non-JSON failures such as a non-numeric option; the dialog is closed but
            // the adapter is not notified.
            ExceptionTrack.getInstance().TrackLog(exception);
            CommonUtilities.getInstance().cancelProgressDialog(this.fragment.getActivity());
        }
    }
}
