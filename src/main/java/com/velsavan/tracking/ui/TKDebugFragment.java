/*
 * Debug screen listing tracking controls: a checkbox bound to TKManager's enabled flag and, on
 * Android N and later, a button that opens the test-event screen. The list is rebuilt each time
 * the view is created, so the checkbox starts from the manager's current state.
 */
package com.velsavan.tracking.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.velsavan.core.ui.ZenCallable;
import com.velsavan.core.ui.ZenListViewAdapter;
import com.velsavan.core.ui.listview.ButtonItem;
import com.velsavan.core.ui.listview.CheckBoxItem;
import com.velsavan.core.ui.listview.ListItem;
import com.velsavan.tracking.R;
import com.velsavan.tracking.manager.TKManager;

import java.util.ArrayList;
import java.util.List;

public class TKDebugFragment extends Fragment {
    ListView mDebugFunctionsView;
    List<ListItem> mFunctionItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters from the container are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_tk_debug, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDebugFunctionsView = view.findViewById(R.id.debug_functions);
        mFunctionItems = buildFunctionItems();

        ZenListViewAdapter adapter = new ZenListViewAdapter(mFunctionItems, getActivity());
        mDebugFunctionsView.setAdapter(adapter);
    }

    List<ListItem> buildFunctionItems(){
        List<ListItem> results = new ArrayList<>();

        CheckBoxItem trackingEnableItem = new CheckBoxItem(
                "Tracking Enabled",
                TKManager.getInstance().isEnabled(),
                new ZenCallable<View, Boolean>() {
                    @Override
                    public Object call(View checkBox, Boolean checked) throws Exception {
                        // Writes the new checked state straight to the manager, so toggling takes
                        // effect at once.
                        TKManager.getInstance().setEnabled(checked);
                        return null;
                    }
                }
        );


        results.add(trackingEnableItem);


        // On older devices only the checkbox is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Navigates by action id with no arguments, so the fragment must sit in a navigation
            // graph that defines this action.
            ButtonItem openTriggerEventFragment = new ButtonItem(
                    "Test Events",
                    Navigation.createNavigateOnClickListener(R.id.open_trigger_test_event_fragment, null));

            results.add(openTriggerEventFragment);
        }

        return results;
    }
}
