package com.brinora.data.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import listeners.RefineListItem;

/**
 * Single-choice list of options in groups: a List_Header_Class row titles each group (it is not
 * selectable) and a List_Items row shows each option.
 */
public class ListView_Header_Adapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<RefineListItem> items;

    public ListView_Header_Adapter(Context context, ArrayList<RefineListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isSection() ? 0 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isSection();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        RefineListItem item = items.get(position);
        if (item.isSection()) {
            row.setText(((List_Header_Class) item).getHeader_name());
            row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setPadding(pad, pad, pad, pad / 2);
        } else {
            row.setText(((List_Items) item).value);
            row.setTypeface(Typeface.DEFAULT);
            row.setPadding(2 * pad, pad, pad, pad);
        }
        return row;
    }
}
