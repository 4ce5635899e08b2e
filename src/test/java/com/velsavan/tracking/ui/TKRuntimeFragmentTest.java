/*
 * Checks that the runtime fragment lists every registered provider and that picking the HTTP
 * provider opens its package queue. A package is queued first, and the queue screen must then show
 * exactly that one with its event name on the first line. Rows are built through the adapter
 * rather than read from the ListView, so no layout pass is needed. They are compared in order with
 * each provider's name and SDK version.
 */
package com.velsavan.tracking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.velsavan.tracking.R;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.manager.TKProviderManager;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.provider.http.TKHTTPPackage;
import com.velsavan.tracking.provider.http.TKHTTPPackageHandler;
import com.velsavan.tracking.provider.http.ui.TKHTTPPackageQueueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TKRuntimeFragmentTest {

    @Test
    public void listsProvidersAndOpensTheHttpQueue() throws Exception {
        FragmentActivity activity = TKTestSupport.start(true);
        // The package is queued before the fragment exists, so the queue activity opened later
        // already holds it; it targets a localhost URL on the port from
        // TKTestSupport.closedPort().
        TKHTTPPackageHandler.getInstance().addPackage(new TKHTTPPackage(
                "http://127.0.0.1:" + TKTestSupport.closedPort() + "/track/beta", "waiting_event",
                new JsonObject(), new JsonObject()));

        TKRuntimeFragment fragment = new TKRuntimeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.requireView().findViewById(R.id.provider_list);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        // getView with a null convert view makes a fresh row for each position; each row is
        // expected to be a TextView.
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        for (TKProvider provider : TKProviderManager.getInstance().getRegisteredProviders()) {
            expected.add(provider.getProviderName() + "\nSDK " + provider.getSDKVersion());
        }
        // Exactly four providers are expected. The fourth, whose name starts with "http", is the
        // one row 3 targets below.
        assertEquals(4, rows.size());
        assertEquals(expected, rows);
        assertTrue(rows.get(3), rows.get(3).startsWith("http\n"));

        // Position and id are both 3. Robolectric records the resulting intent instead of
        // launching it, and getNextStartedActivity hands it over.
        list.performItemClick(adapter.getView(3, null, list), 3, 3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TKHTTPPackageQueueActivity.class.getName(), started.getComponent().getClassName());

        TKHTTPPackageQueueActivity queue = Robolectric.buildActivity(TKHTTPPackageQueueActivity.class, started)
                .setup().get();
        ListAdapter waiting = ((ListView) queue.findViewById(android.R.id.list)).getAdapter();
        assertEquals(1, waiting.getCount());
        assertTrue(String.valueOf(waiting.getItem(0)).startsWith("waiting_event\n"));
    }
}
