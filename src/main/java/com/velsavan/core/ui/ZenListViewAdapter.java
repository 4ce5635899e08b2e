package com.velsavan.core.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velsavan.core.ui.listview.ListItem;

import java.util.List;

/**
 * Shows a list of ListItems; each item builds its own row view.
 */
public class ZenListViewAdapter extends BaseAdapter {
    private final List<ListItem> items;
    private final Context context;

    public ZenListViewAdapter(List<ListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows differ in kind, so each is built afresh rather than recycled.
        return items.get(position).createView(context);
    }
}
