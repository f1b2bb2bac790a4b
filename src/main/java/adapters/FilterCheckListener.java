/*
 * Handles switch changes on a filter row. Items whose strict field isn't "1" get a toast and the
 * switch is turned back off. For other items it stores "1" or "0" in the item's value and sets the
 * owner activity's H flag. It also keeps location rows consistent. Turning on State turns on
 * Country, and turning on District/City turns on Country and State. Turning off Country turns off
 * State and District/City, and turning off State turns off District/City. Each linked row is
 * updated by findItem followed by updateItemValue, which reads matchIndex, so the two calls must
 * stay together.
 */
package adapters;

import android.widget.CompoundButton;

import com.brinora.ui.activities.StrictFilterActivity;
import com.brinora.utils.CommonUtilities;

import java.util.List;

public final class FilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterAdapter adapter;
    /**
     * Position captured when the row was bound, and used to index adapter.items.
     */
    public final int position;

    public FilterCheckListener(FilterAdapter adapter2, int position2) {
        this.position = position2;
        this.adapter = adapter2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String value = this.adapter.items.get(this.position).strict;
        String subtitle = this.adapter.items.get(this.position).subtitle;
        // setChecked(false) puts the switch back after the user's change, and the item's value is
        // not touched.
        if (!value.equalsIgnoreCase("1")) {
            CommonUtilities.getInstance().displayToastMessage(" Occupation is not a strict filter", this.adapter.context);
            buttonView.setChecked(false);
        } else if (buttonView.isChecked()) {
            FilterAdapter filterAdapter = this.adapter;
            // Only the model changes here, because the switch already shows the new state.
            filterAdapter.items.get(this.position).value = "1";
            ((StrictFilterActivity) this.adapter.owner).H = true;
            if (subtitle != null && subtitle.equalsIgnoreCase("State") && FilterAdapter.findItem(this.adapter, "Country")) {
                FilterAdapter filterAdapter2 = this.adapter;
                FilterAdapter.updateItemValue(filterAdapter2, filterAdapter2.matchIndex, "1");
            }
            if (subtitle != null && subtitle.equalsIgnoreCase("District/City")) {
                // For example, with Country at index 2 and State at index 3: findItem sets
                // matchIndex to 2 and index 2 gets "1" with a redraw posted. The State lookup then
                // does the same for index 3.
                if (FilterAdapter.findItem(this.adapter, "Country")) {
                    FilterAdapter filterAdapter3 = this.adapter;
                    FilterAdapter.updateItemValue(filterAdapter3, filterAdapter3.matchIndex, "1");
                }
                if (FilterAdapter.findItem(this.adapter, "State")) {
                    FilterAdapter filterAdapter4 = this.adapter;
                    FilterAdapter.updateItemValue(filterAdapter4, filterAdapter4.matchIndex, "1");
                }
            }
        } else if (!buttonView.isChecked()) {
            FilterAdapter filterAdapter5 = this.adapter;
            // Stores "0" for this row before its dependent rows are cleared below.
            filterAdapter5.items.get(this.position).value = "0";
            ((StrictFilterActivity) this.adapter.owner).H = true;
            if (subtitle != null && subtitle.equalsIgnoreCase("Country")) {
                if (FilterAdapter.findItem(this.adapter, "State")) {
                    FilterAdapter filterAdapter6 = this.adapter;
                    FilterAdapter.updateItemValue(filterAdapter6, filterAdapter6.matchIndex, "0");
                }
                if (FilterAdapter.findItem(this.adapter, "District/City")) {
                    FilterAdapter filterAdapter7 = this.adapter;
                    FilterAdapter.updateItemValue(filterAdapter7, filterAdapter7.matchIndex, "0");
                }
            }
            // equalsIgnoreCase makes "state" match the "State" row.
            if (subtitle != null && subtitle.equalsIgnoreCase("state") && FilterAdapter.findItem(this.adapter, "District/City")) {
                FilterAdapter filterAdapter8 = this.adapter;
                FilterAdapter.updateItemValue(filterAdapter8, filterAdapter8.matchIndex, "0");
            }
        }
    }
}
