/*
 * Debug screen showing one row per provider registered with TKProviderManager; tapping a row hands
 * the click to that row's own onItemClick. Rows are built once each time the view is created, so
 * providers registered later appear only after the view is recreated.
 */
package com.velsavan.tracking.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velsavan.core.ui.ZenListViewAdapter;
import com.velsavan.core.ui.listview.ListItem;
import com.velsavan.tracking.R;
import com.velsavan.tracking.manager.TKProviderManager;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.ui.listview.TKRuntimeProviderItem;

import java.util.ArrayList;
import java.util.List;

public class TKRuntimeFragment extends Fragment {
    ListView mProviderListView;
    List<ListItem> mProviderItems;

    ZenListViewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tk_runtime, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mProviderListView = view.findViewById(R.id.provider_list);
        mProviderItems = buildProviderItems();

        mAdapter = new ZenListViewAdapter(mProviderItems, getActivity());

        mProviderListView.setAdapter(mAdapter);

        mProviderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mProviderItems directly; this matches because the adapter
                // was built from that same list with no header rows.
                mProviderItems.get(position).onItemClick(getContext(), view);
            }
        });
    }

    List<ListItem> buildProviderItems(){
        List<ListItem> results = new ArrayList<>();

        // With no registered providers the list is simply empty.
        List<TKProvider> providers = TKProviderManager.getInstance().getRegisteredProviders();
        for (TKProvider provider : providers){
            results.add(new TKRuntimeProviderItem(provider));
        }

        return results;
    }
}
