/*
 * A row that builds a fresh Button with the stored title and click listener each time the adapter
 * asks for its view.
 */
package com.velsavan.core.ui.listview;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * A button row.
 */
public class ButtonItem extends ListItem {
    private final String title;
    private final View.OnClickListener onClick;

    public ButtonItem(String title, View.OnClickListener onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public View createView(Context context) {
        Button button = new Button(context);
        button.setText(title);
        button.setOnClickListener(onClick);
        return button;
    }
}
