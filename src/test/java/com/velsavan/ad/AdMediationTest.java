/*
 * Exercises AdManager's mediation with configs given inline: the order partners start in, falling
 * through to another ready ad unit, caching again after a close, and refusing an ad past its
 * expiry. Each test resets the singletons, loads a JSON config and starts AdManager with a
 * CompactAdManagerCustomizer. One RecordingAdListener records the interstitial callbacks, and idle
 * runs the main-looper work that loading and showing post.
 */
package com.velsavan.ad;

import static com.velsavan.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velsavan.TestSupport;
import com.velsavan.ad.global.compact.CompactAdManagerCustomizer;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.core.ZenApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The mediation rules: start order, fall-through, re-cache after a close, expiry.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {
    private Activity activity;
    /**
     * JUnit builds a new test object for each test, so this list starts empty every time.
     */
    private final TestSupport.RecordingAdListener listener = new TestSupport.RecordingAdListener();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset(AdManager.class, AdConfigManager.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenApp.getInstance().init(activity, true);
    }

    /**
     * The config is loaded before AdManager.init, the same order every test here uses. The final
     * idle(0) runs the start-up work posted to the main looper before the test goes on.
     */
    private void start(String config, CompactAdManagerCustomizer customizer) {
        AdConfigManager.getInstance().loadConfig(config);
        AdManager.getInstance().init(activity, true, customizer);
        AdManager.getInstance().addInterstitialListener(listener);
        idle(0);
    }

    @Test
    public void configuredPartnersStartByDescendingPriority() {
        start("{\"partners\":[{\"name\":\"admob\"},{\"name\":\"unity\",\"appId\":\"1\"},"
                + "{\"name\":\"ironSource\",\"appId\":\"k\",\"adType\":[]}]}", new CompactAdManagerCustomizer());
        List<String> started = new ArrayList<>();
        // Start order is read from the log lines ShadowLog captured under the tag "ZAD:AdManager",
        // keeping only those that begin with "partner ".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZAD:AdManager")) {
            if (item.msg.startsWith("partner ")) {
                started.add(item.msg);
            }
        }
        // The expected order is the reverse of the order the config lists the partners in, so the
        // array order in the config does not decide it.
        assertEquals(Arrays.asList("partner ironSource initialized: true", "partner unity initialized: true",
                "partner admob initialized: true"), started);
    }

    @Test
    public void showFallsThroughToTheNextReadyUnitAndCachesItAgainAfterTheClose() {
        start("{\"partners\":[{\"name\":\"admob\"},{\"name\":\"smaato\",\"appId\":\"1\"}],"
                + "\"interstitial\":{\"adunits\":[{\"id\":\"\",\"partner\":\"admob\"},"
                + "{\"id\":\"130000009\",\"partner\":\"smaato\"}]}}", new CompactAdManagerCustomizer());
        // The expected events show each show opening and closing within one idle(0). The second
        // show also opens, so a ready unit is there again right after the first close.
        AdManager.getInstance().showInterstitial("a", null);
        idle(0);
        AdManager.getInstance().showInterstitial("b", null);
        idle(0);
        assertEquals(Arrays.asList("opened a", "closed a false", "opened b", "closed b false"), listener.events);
    }

    @Test
    public void anExpiredAdIsNotShownButCachedAgain() {
        start("{\"partners\":[{\"name\":\"admob\"}],"
                + "\"interstitial\":{\"adunits\":[{\"id\":\"ca-expiry\",\"partner\":\"admob\"}]}}", new CompactAdManagerCustomizer());
        // 61 minutes of looper time, just past an hour. The test expects the cached ad to count as
        // expired by then.
        idle(61 * 60 * 1000L);
        // The expired ad gives "failed late" instead of opening. The next show then opens, so the
        // refused show also led to a fresh cache.
        AdManager.getInstance().showInterstitial("late", null);
        idle(0);
        AdManager.getInstance().showInterstitial("again", null);
        idle(0);
        assertEquals(Arrays.asList("failed late", "opened again", "closed again false"), listener.events);
    }
}
