/*
 * Drives the debug screen under Robolectric. It hosts the tracking navigation graph and toggles
 * the first row's checkbox, checking that TKManager's enabled flag follows it across
 * TKTestSupport.restart. It then opens the second row's destination and clicks its first event
 * row. Only events logged after that click are compared, using the count taken just before it and
 * TKTestSupport.since.
 */
package com.velsavan.tracking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velsavan.tracking.R;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.manager.TKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TKDebugFragmentTest {

    @Test
    public void switchesTrackingAndTracksATestEvent() throws Exception {
        FragmentActivity activity = TKTestSupport.start(true);
        NavHostFragment host = NavHostFragment.create(R.xml.tk_navigation);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        // Idling the main looper lets the navigation host inflate its start destination, whose
        // view is looked up next.
        shadowOf(Looper.getMainLooper()).idle();

        ListView functions = layOut((ListView) host.requireView().findViewById(R.id.debug_functions));
        CheckBox enabled = (CheckBox) functions.getChildAt(0);
        assertTrue(enabled.isChecked());
        enabled.performClick();
        assertFalse(TKManager.getInstance().isEnabled());
        // The flag is read again after the restart, so the disabled setting must carry across it.
        TKTestSupport.restart(activity, true);
        assertFalse(TKManager.getInstance().isEnabled());
        enabled.performClick();
        assertTrue(TKManager.getInstance().isEnabled());

        functions.getChildAt(1).performClick(); // "Test Events"
        // Navigation is finished through the main looper, so it is idled before the current
        // destination is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.tk_test_event_fragment,
                NavHostFragment.findNavController(host).getCurrentDestination().getId());
        Fragment testEvents = host.getChildFragmentManager().getPrimaryNavigationFragment();
        ListView events = layOut((ListView) testEvents.requireView().findViewById(android.R.id.list));
        int logged = FirebaseAnalytics.getLoggedEvents().size();
        events.getChildAt(0).performClick(); // the first configured event
        // The expected record is the first configured event's name followed by one space.
        assertEquals(Collections.singletonList(TKManager.getInstance().getEvents().get(0).name + " "),
                TKTestSupport.since(FirebaseAnalytics.getLoggedEvents(), logged));
    }

    /**
     * A ListView creates row views only during layout, so without this getChildAt would return
     * null. The list is measured at exactly 480 by 1600 pixels and placed at the origin, so only
     * rows that fit in that height exist.
     */
    private static ListView layOut(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
