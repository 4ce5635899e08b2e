/*
 * A debug fragment that lists every event TKManager loaded from the config, one button per event.
 * A tap tracks that event with an empty JSON object. The list is read once when the view is
 * created, so it stays empty if the fragment is shown before TKManager.init has run.
 */
package com.velsavan.tracking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.velsavan.core.ui.ZenListViewAdapter;
import com.velsavan.core.ui.listview.ButtonItem;
import com.velsavan.core.ui.listview.ListItem;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.model.po.TKEventModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the events tracking_config.json configures; tapping one tracks it with empty params.
 */
public class TKTestEventFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ZenListViewAdapter(buildEventItems(), inflater.getContext()));
        return listView;
    }

    List<ListItem> buildEventItems() {
        List<ListItem> results = new ArrayList<>();
        for (TKEventModel event : TKManager.getInstance().getEvents()) {
            // Copied into a final local so the click listener captures the name, not the loop
            // variable.
            final String name = event.name;
            results.add(new ButtonItem(name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always the generic trackEvent, so the standard event names also go to
                    // provider.trackEvent here, not to the standard track methods.
                    TKManager.getInstance().trackEvent(name, new JsonObject());
                }
            }));
        }
        return results;
    }
}
