/*
 * Keeps the owning AddOnFragment's running add-on total in step with one checkbox. Checking adds
 * the offer's OFFERRATE to totalAmount and records the checkbox tag in selectedAddOns. Unchecking
 * subtracts the rate and removes the tag. After either change the total is shown with the currency
 * prefix and also stored as text in totalAmountString.
 */
package app.viewprofile;

import android.widget.CompoundButton;

import com.brinora.helpers.CustomCheckBox;
import com.brinora.utils.ExceptionTrack;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * AddOnFragment - CheckBox listener for add-on selection
 *
 */
public final class AddOnCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The checkbox's tag is both the key of this offer in offerJson and the value kept in
     * selectedAddOns.
     */
    public final CustomCheckBox checkBox;
    public final JSONObject offerJson;
    public final AddOnFragment owner;

    public AddOnCheckListener(CustomCheckBox cbx, AddOnFragment f, JSONObject json) {
        this.checkBox = cbx;
        this.offerJson = json;
        this.owner = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CustomCheckBox cbx = checkBox;
        JSONObject json = offerJson;
        AddOnFragment f = owner;
        try {
            if (isChecked){
                // The rate is stored as a string and parsed on every toggle, so checking and
                // unchecking the same box adds and then subtracts the same amount.
                f.selectedAddOns.add(cbx.getTag().toString());
                f.totalAmount = f.totalAmount
                        + Double.parseDouble(String.valueOf
                        (json.getJSONObject
                                (cbx.getTag().toString()).getString
                                ("OFFERRATE")));
            }else{
                f.selectedAddOns.remove(cbx.getTag().toString());
                f.totalAmount = f.totalAmount
                        - Double.parseDouble(String.valueOf(
                        json.getJSONObject
                                (cbx.getTag().toString()).getString
                                ("OFFERRATE")));
            }
            // DecimalFormat "0.#" keeps at most one decimal and drops a trailing zero, so 150.0
            // shows as 150 and 99.25 as 99.2 (half-even rounding).
            f.totalText.setText(f.currencyInfo.getString("CURRENCY") + " "	+ new DecimalFormat("0.#").format(f.totalAmount));
            f.totalAmountString =  new DecimalFormat("0.#").format(f.totalAmount);
        }catch (Exception e) {
            // A missing tag key, a missing OFFERRATE or a non-numeric rate throws here and is only
            // logged; the label is not updated.
            ExceptionTrack.getInstance().TrackLog(e);
        }
    }
}
