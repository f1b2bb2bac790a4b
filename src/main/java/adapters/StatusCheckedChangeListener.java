/*
 * Keeps a status check-box grid consistent and saved: checking the box labelled "Any" unchecks
 * every box, and checking any other box unchecks the last one. Each change then rebuilds the
 * selected labels and keys through saveSelectedOptions and colors the label black when checked,
 * gray when not.
 */
package adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.brinora.R;
import com.brinora.data.model.StatusModel;
import com.brinora.helpers.FlowLayout;

import java.util.ArrayList;

import compat.ColorHelper;

public final class StatusCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final FlowLayout layout;
    public final PartnerPreferenceAdapter adapter;
    public final ArrayList statusList;

    public StatusCheckedChangeListener(FlowLayout layout,
                                       PartnerPreferenceAdapter adapter,
                                       ArrayList list) {
        this.layout = layout;
        this.adapter = adapter;
        this.statusList = list;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PartnerPreferenceAdapter adapter = this.adapter;
        FlowLayout layout = this.layout;
        ArrayList list = this.statusList;

        if (isChecked) {
            // Unchecking a box here fires this listener again with false, so each cleared box also
            // runs saveSelectedOptions.
            if (compoundButton.getText().toString().equalsIgnoreCase("Any")) {
                for (int i = 0; i < list.size(); i++) {
                    final View child = layout.getChildAt(i);
                    if (child instanceof CheckBox) {
                        ((CheckBox) child).setChecked(false);
                        ((StatusModel) list.get(i)).setSelected(false);
                    }
                }
            } else {
                // Relies on "Any" being the last list entry and the last child of the layout.
                final View lastChild = layout.getChildAt(list.size() - 1);
                if (lastChild instanceof CheckBox) {
                    ((CheckBox) lastChild).setChecked(false);
                    ((StatusModel) list.get(list.size() - 1)).setSelected(false);
                }
            }

            compoundButton.setChecked(isChecked);
            PartnerPreferenceAdapter.saveSelectedOptions(layout, adapter, list);
            compoundButton.setTextColor(
                    ColorHelper.getColor(adapter.context, R.color.black));
        } else {
            // Unchecking saves the reduced selection; when no box is left checked the display
            // falls back to ",Any" and the key to "0".
            PartnerPreferenceAdapter.saveSelectedOptions(layout, adapter, list);
            compoundButton.setTextColor(
                    ColorHelper.getColor(adapter.context, R.color.textcolorgray));
        }
    }
}
