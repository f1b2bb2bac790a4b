/*
 * Shows bank names in a list, one row per entry of banks, with each row inflated from a layout
 * that holds a single TextView. Rows that the list recycles keep their holder in the view tag, so
 * findViewById runs once per inflated row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.model.Banklist;

import java.util.ArrayList;

public final class BankListAdapter extends BaseAdapter {
    public ArrayList<Banklist> banks;
    public LayoutInflater inflater;
    public ArrayList<Banklist> filteredBanks;

    @Override
    public int getCount() {
        // The count comes from banks, so banks must be assigned before the list asks for rows, or
        // this throws NullPointerException.
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when banks changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BankViewHolder();
            // A null parent means the root's layout params are dropped, which is why the lint
            // warning is suppressed.
            convertView = inflater.inflate(R.layout.paypal_bank_dialog_item, null);
            viewHolder.bankName = convertView.findViewById(R.id.bankName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BankViewHolder) convertView.getTag();
        }
        if (banks.size() == 0) {
            viewHolder.bankName.setText(banks.get(position).getbank());
        } else {
            viewHolder.bankName.setText(banks.get(position).getbank());
        }
        return convertView;
    }

    public final class BankViewHolder {
        public TextView bankName;

        public BankViewHolder() {

        }
    }
}
