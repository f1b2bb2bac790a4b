package app.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brinora.ui.activities.AstroMatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Popup list click handler that maps the chosen label back to its key in the map.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final HashMap map;
    public final ArrayList items;
    public final TextView targetView;
    public final n.I_2 dialog;
    public final AstroMatch activity;

    public SpinnerItemClickListener(AstroMatch astroMatch, LinkedHashMap linkedHashMap, ArrayList arrayList, TextView textView, n.I_2 popupWindow) {
        this.map = linkedHashMap;
        this.items = arrayList;
        this.targetView = textView;
        this.dialog = popupWindow;
        this.activity = astroMatch;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        HashMap map = this.map;
        Iterator it = map.keySet().iterator();
        // Store the key of the chosen value in the field that belongs to the clicked view
        while (it.hasNext()) {
            Object next = it.next();
            // Matching is by value text, so with duplicate values the last key iterated wins.
            if (map.get(next) != null && map.get(next).equals(this.items.get(i).toString())) {
                TextView textView = this.targetView;
                // A target view that is none of the three option views only gets its text set.
                if (textView == this.activity.primaryOptionView) {
                    this.activity.primaryOptionKey = next.toString();
                } else if (textView == this.activity.secondaryOptionView) {
                    this.activity.secondaryOptionKey = next.toString();
                } else if (textView == this.activity.tertiaryOptionView) {
                    this.activity.tertiaryOptionKey = next.toString();
                }
            }
        }
        this.targetView.setText(this.items.get(i).toString());
        // Text is set and the popup closed even when no key matched.
        this.dialog.dismiss();
    }
}
