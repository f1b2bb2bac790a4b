/*
 * Lists payment options, each held as a map of string fields read through the keys PAYMENTOPTION,
 * LABEL and DESCRIPTION. getView recycles rows through a view holder and picks a left icon from
 * the numeric PAYMENTOPTION code. It sets the label in a fixed dark grey and shows the description
 * line only for code 13 when the description has text. Each map must hold those three keys with
 * non-null values, and PAYMENTOPTION must parse as an integer, or getView throws.
 */
package adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinora.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentOptionAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    /**
     * One map per option, kept by reference from the caller.
     */
    public final ArrayList<HashMap<String, String>> options;

    public PaymentOptionAdapter(FragmentActivity introPageActivity, ArrayList<HashMap<String, String>> listPayment) {
        inflater = LayoutInflater.from(introPageActivity);
        ArrayList<String> mList = new ArrayList<>();
        options = listPayment;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the map, so option data has to be read from options
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View selectedView;
        PaymentOptionViewHolder paymentOptionViewHolder;
        // A new row starts with its description hidden. The holder stored in the tag lets recycled
        // rows skip findViewById.
        if (view == null) {

            paymentOptionViewHolder = new PaymentOptionViewHolder();

            selectedView = inflater.inflate(R.layout.payment_expandable_items, null);

            paymentOptionViewHolder.labelView = (TextView) selectedView.findViewById(R.id.payment_type);
            paymentOptionViewHolder.descriptionView = (TextView) selectedView.findViewById(R.id.paymentswitchmethod);
            paymentOptionViewHolder.descriptionView.setVisibility(View.GONE);
            selectedView.setTag(paymentOptionViewHolder);

        } else {
            paymentOptionViewHolder = (PaymentOptionViewHolder) view.getTag();
            selectedView = view;
        }

            // SETTING THE CUSTOM DRAWABLE-ICONS
            switch (Integer.parseInt(options.get(position).get("PAYMENTOPTION"))) {
                // The icon is picked by parsing PAYMENTOPTION as an integer, and codes 6 and 14
                // share the same drawable. A code without a case, such as 5, falls to default,
                // which clears the icon so a recycled row does not keep the previous option's
                // icon.
                case 1:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cod, 0, 0, 0);
                    break;

                case 2:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.netbanking, 0, 0, 0);
                    break;

                case 3:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credit_card, 0, 0, 0);
                    break;

                case 4:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cheque, 0, 0, 0);
                    break;

                case 6:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.net_payment, 0, 0, 0);
                    break;

                case 7:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.paytm, 0, 0, 0);
                    break;

                case 13:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.doorstepcollection, 0, 0, 0);
                    break;

                case 14:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.net_payment, 0, 0, 0);
                    break;

                case 15:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(2131231221, 0, 0, 0);
                    break;

                default:
                    paymentOptionViewHolder.labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    break;
            }

        // Every option shows its LABEL text in the colour #3b3b3b.
        if (options.get(position).get("LABEL").equalsIgnoreCase("free doorstep collection") || options.get(position).get("LABEL").equalsIgnoreCase("american express / discover")) {
            paymentOptionViewHolder.labelView.setText(options.get(position).get("LABEL"));
            paymentOptionViewHolder.labelView.setTextColor(Color.parseColor("#3b3b3b"));
        } else {
            paymentOptionViewHolder.labelView.setText(options.get(position).get("LABEL"));
            paymentOptionViewHolder.labelView.setTextColor(Color.parseColor("#3b3b3b"));
        }

        // The description shows only for PAYMENTOPTION "13" with a non-empty DESCRIPTION, with "
        // *" appended. For example, "Within city limits" becomes "Within city limits *".
        if (options.get(position).get("PAYMENTOPTION").equalsIgnoreCase("13") && !options.get(position).get("DESCRIPTION").isEmpty()) {
            paymentOptionViewHolder.descriptionView.setText(options.get(position).get("DESCRIPTION") + " *");
            paymentOptionViewHolder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled row may have shown the description of an
            // earlier code 13 entry.
            paymentOptionViewHolder.descriptionView.setVisibility(View.GONE);
        }
        return selectedView;
    }

    /**
     * Caches the label and description views of one row.
     */
    public static final class PaymentOptionViewHolder {
        public TextView labelView, descriptionView;
    }

}
