/*
 * Tests how TKManager passes game events to its providers (Firebase, Adjust, Facebook and the HTTP
 * provider) and how TKEventDispatcher chooses which recorders each provider gets. Before each
 * test, TKTestSupport.start(true) resets the tracking singletons and starts the SDK in debug mode.
 * Calls are read from the lists that FirebaseAnalytics, AppEventsLogger and Adjust expose here.
 * Those lists can hold calls from earlier tests, so each test notes their sizes first and compares
 * only what was added since.
 */
package com.velsavan.tracking.manager;

import static com.velsavan.tracking.TKTestSupport.since;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.tortanix.connect.TrackingWrapper;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventRecorderModel;

import local.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TKManagerTest {

    @Before
    public void setUp() throws Exception {
        TKTestSupport.start(true);
    }

    @Test
    public void gameEventsReachEveryProvider() throws Exception {
        final StandInServer server = StandInServer.shared();
        // The sizes are taken before any event, so since() returns only this test's calls.
        int firebase = FirebaseAnalytics.getLoggedEvents().size();
        int facebook = AppEventsLogger.getLoggedEvents().size();
        int adjust = Adjust.getCalls().size();
        // A random session id lets the HTTP check find this test's event among the others the
        // shared server has received.
        final String session = UUID.randomUUID().toString();

        TrackingWrapper wrapper = new TrackingWrapper();
        HashMap<String, String> params = new HashMap<>();
        params.put("session", session);
        wrapper.onEventCommon("game_start", params);
        wrapper.onEventPurchase("gem_pack", "order-7", 2.5f, "USD", "com.game", "1.2");
        wrapper.logCompleteTutorialEvent("intro", "tut-1", true);
        wrapper.logUnlockAchievementEvent("first_win");
        wrapper.logLevelAchieveEvent("5", "com.game", "1.2");

        // Firebase is expected to get four events in calling order, without the purchase.
        assertEquals(Arrays.asList(
                "game_start session=" + session + ",",
                "tutorial_complete contentData=intro,contentId=tut-1,success=true,",
                "unlock_achievement achievement_id=first_win,",
                "level_up level=5,socialUserId=com.game,userId=1.2,"),
                since(FirebaseAnalytics.getLoggedEvents(), firebase));
        List<String> fb = since(AppEventsLogger.getLoggedEvents(), facebook);
        // containsAll checks that these events are present but not their order.
        assertTrue(fb.toString(), fb.containsAll(Arrays.asList(
                "game_start session=" + session + ",",
                "purchase 2.5 USD productId=gem_pack,socialUserId=com.game,transactionId=order-7,userId=1.2,",
                "fb_mobile_achievement_unlocked fb_description=first_win,")));
        // Only the tutorial event's name and its third position are fixed, not its parameters.
        assertTrue(fb.toString(), fb.get(2).startsWith("fb_mobile_tutorial_completion "));
        // Only Adjust's trackEvent calls are compared, and the tutorial and achievement calls add
        // none of them.
        assertEquals(Arrays.asList(
                "trackEvent token=gs01tk revenue=null currency=null orderId=null",
                "trackEvent token=pu01tk revenue=2.5 currency=USD orderId=null",
                "trackEvent token=lv05tk revenue=null currency=null orderId=null"),
                trackCalls(since(Adjust.getCalls(), adjust)));
        // The HTTP provider sends in the background, so the test polls the server for up to 20 s
        // until a tracked event contains the session id.
        TKTestSupport.waitFor("the http event", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getTrackedEvents().toString().contains(session);
            }
        });
    }

    @Test
    public void dispatcherRecordsByTheConfiguredRules() throws Exception {
        final List<String> calls = new ArrayList<>();
        // Records "provider:token", or "provider:null" when the dispatcher passes no recorder, and
        // reports every call as recorded.
        TKEventDispatcher.Recording capture = new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                calls.add(provider.getProviderName() + ":" + (recorder == null ? null : recorder.eventToken));
                return true;
            }
        };
        // Built on TKManager's configured events, so these expectations follow the loaded tracking
        // config.
        TKEventDispatcher dispatcher = new TKEventDispatcher(TKManager.getInstance().getEvents());

        // a listed recorder for adjust, a null recorder for the auto-recording providers
        assertEquals(4, dispatcher.dispatch("game_start", capture));
        assertEquals(Arrays.asList("firebase:null", "adjust:gs01tk", "facebook:null", "http:null"), calls);
        // once per listed recorder
        calls.clear();
        // Level-achieved lists three Adjust recorders, and each one is passed in its own call, in
        // order.
        dispatcher.dispatch(TKManager.EVENT_STANDARD_LEVEL_ACHIEVED, capture);
        assertEquals(Arrays.asList("firebase:null", "adjust:lv01tk", "adjust:lv05tk", "adjust:lv10tk",
                "facebook:null", "http:null"), calls);
        // adjust does not auto-record an event that lists nothing for it
        calls.clear();
        dispatcher.dispatch("unlisted_event", capture);
        assertEquals(Arrays.asList("firebase:null", "facebook:null", "http:null"), calls);

        // adjust sends only the recorder whose level matches
        int adjust = Adjust.getCalls().size();
        // Level 10 reaches Adjust as one trackEvent, while level 3 sends nothing.
        TKManager.getInstance().trackStandardLevelAchieved(10, new JsonObject());
        TKManager.getInstance().trackStandardLevelAchieved(3, new JsonObject());
        assertEquals(Collections.singletonList("trackEvent token=lv10tk revenue=null currency=null orderId=null"),
                trackCalls(since(Adjust.getCalls(), adjust)));

        // disabled tracking records nothing
        calls.clear();
        // Tracking stays disabled only until the end of this test, because setUp resets the
        // singletons before the next one.
        TKManager.getInstance().setEnabled(false);
        int firebase = FirebaseAnalytics.getLoggedEvents().size();
        // Both the dispatcher and trackEvent are checked, and Firebase's count must stay
        // unchanged.
        assertEquals(0, dispatcher.dispatch("game_start", capture));
        TKManager.getInstance().trackEvent("game_start", new JsonObject());
        assertEquals(Collections.emptyList(), calls);
        assertEquals(firebase, FirebaseAnalytics.getLoggedEvents().size());
    }

    @Test
    public void theGameActivitysLaunchDeepLinkReachesAdjust() throws Exception {
        // the game starts tracking from its activity's onCreate, after that activity was created
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("game://level/7"))).setup().get();
        int adjust = Adjust.getCalls().size();
        // Restarting on this activity lets TKManager see the launch intent, so its URI should
        // reach Adjust as an appWillOpenUrl call.
        TKTestSupport.restart(activity, true);
        assertTrue(since(Adjust.getCalls(), adjust).contains("appWillOpenUrl game://level/7"));
    }

    /**
     * Keeps only trackEvent calls and drops others such as appWillOpenUrl.
     */
    private static List<String> trackCalls(List<String> adjustCalls) {
        List<String> tracked = new ArrayList<>();
        for (String call : adjustCalls) {
            if (call.startsWith("trackEvent")) {
                tracked.add(call);
            }
        }
        return tracked;
    }
}
