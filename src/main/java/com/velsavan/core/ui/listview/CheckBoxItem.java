/*
 * A check box row whose state outlives its view: the listener writes each change back into the
 * item before calling the callable, and every new view starts from that stored state.
 */
package com.velsavan.core.ui.listview;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velsavan.core.LogTool;
import com.velsavan.core.ui.ZenCallable;

/**
 * A check box row. A change calls the callable with the check box and its new state.
 */
public class CheckBoxItem extends ListItem {
    private final String title;
    private boolean checked;
    private final ZenCallable<View, Boolean> onChanged;

    public CheckBoxItem(String title, boolean checked, ZenCallable<View, Boolean> onChanged) {
        this.title = title;
        this.checked = checked;
        this.onChanged = onChanged;
    }

    @Override
    public View createView(Context context) {
        CheckBox checkBox = new CheckBox(context);
        checkBox.setText(title);
        // Set before the listener is attached, so restoring the state does not call the callable.
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
                // A callable that throws is only logged; the box and the stored state keep the new
                // value.
                try {
                    onChanged.call(buttonView, isChecked);
                } catch (Exception e) {
                    LogTool.e("ZenListView", "CheckBoxItem callback failed: " + e.getMessage());
                }
            }
        });
        return checkBox;
    }
}
