package app.viewprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brinora.R;
import com.brinora.helpers.CustomCheckBox;
import com.brinora.utils.ExceptionTrack;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The add-ons offered with an order ("ADDONS": id to NAME, OFFERRATE, ADDONREFID, ADDONDESC), each
 * a check box with its description behind an info icon, and the order's total with the checked
 * ones ("CURRENCYINFO": CURRENCY and the order's AMOUNT).
 */
public class AddOnFragment extends Fragment {
    public Activity activity;
    public final ArrayList<String> selectedAddOns = new ArrayList<>();
    public double totalAmount;
    public String totalAmountString = "";
    public TextView totalText;
    public JSONObject currencyInfo;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_addons, container, false);
        totalText = view.findViewById(R.id.addonTotal);
        LinearLayout list = view.findViewById(R.id.addonList);
        try {
            JSONObject addOns = new JSONObject(requireArguments().getString("ADDONS"));
            currencyInfo = new JSONObject(requireArguments().getString("CURRENCYINFO"));
            totalAmount = currencyInfo.getDouble("AMOUNT");
            totalAmountString = new DecimalFormat("0.#").format(totalAmount);
            totalText.setText(currencyInfo.getString("CURRENCY") + " " + totalAmountString);
            for (Iterator<String> ids = addOns.keys(); ids.hasNext(); ) {
                String id = ids.next();
                View row = inflater.inflate(R.layout.payment_addon_item, list, false);
                CustomCheckBox checkBox = row.findViewById(R.id.addonCheck);
                checkBox.setTag(id);
                checkBox.setText(addOns.getJSONObject(id).getString("NAME") + " " + currencyInfo.getString("CURRENCY") + " "
                        + addOns.getJSONObject(id).getString("OFFERRATE"));
                checkBox.setOnCheckedChangeListener(new AddOnCheckListener(checkBox, this, addOns));
                row.findViewById(R.id.addonInfo).setOnClickListener(new AddonDescriptionClickListener(checkBox, this, addOns));
                list.addView(row);
            }
        } catch (Exception e) {
            ExceptionTrack.getInstance().TrackLog(e);
        }
        return view;
    }
}
