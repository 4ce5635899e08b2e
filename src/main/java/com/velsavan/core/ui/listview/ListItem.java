package com.velsavan.core.ui.listview;

import android.content.Context;
import android.view.View;

/**
 * One row of a ZenListViewAdapter.
 */
public abstract class ListItem {

    /** Builds the row view. */
    public abstract View createView(Context context);

    /** Called when the row is tapped; nothing by default. */
    public void onItemClick(Context context, View view) {
    }
}
