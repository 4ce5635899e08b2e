/*
 * A list row for one registered provider, showing its name over its SDK version. Taps go to the
 * provider's own debug view when it reports having one and are ignored otherwise.
 */
package com.velsavan.tracking.ui.listview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsavan.core.ui.listview.ListItem;
import com.velsavan.tracking.model.bo.TKProvider;

/**
 * A provider row: its name and SDK version. A tap opens the provider's debug view if it has one.
 */
public class TKRuntimeProviderItem extends ListItem {
    private final TKProvider provider;

    public TKRuntimeProviderItem(TKProvider provider) {
        this.provider = provider;
    }

    @Override
    public View createView(Context context) {
        TextView row = new TextView(context);
        // Converts 12 dp to pixels, e.g. density 2.0 gives 24; the cast truncates any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(provider.getProviderName() + "\nSDK " + provider.getSDKVersion());
        return row;
    }

    @Override
    public void onItemClick(Context context, View view) {
        if (provider.hasDebugView()) {
            provider.showDebugView(context);
        }
    }
}
