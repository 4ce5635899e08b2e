/*
 * Test helpers shared by the SDK's Robolectric tests. reset clears static singleton fields by
 * reflection, idle advances the main looper's clock and runs the tasks that are due, and
 * awaitScript polls the bridge's script list until a script with the given text appears. The two
 * recorder classes turn each callback into a short string appended to a public list, so a test can
 * compare the exact sequence with assertEquals. Tests call reset first, then set up the SDK, then
 * idle before they read a recorder's events.
 */
package com.velsavan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velsavan.ad.AdListener;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric keeps the SDK's singletons between tests: reset() drops them so each test starts
 * the SDK afresh.
 */
public final class TestSupport {

    /**
     * Each class passed must declare a static field named exactly "instance". Otherwise
     * getDeclaredField throws NoSuchFieldException, or set(null, ...) fails on an instance field.
     * After the reset the class no longer holds the object an earlier test left behind.
     */
    public static void reset(Class<?>... singletons) throws Exception {
        for (Class<?> singleton : singletons) {
            Field field = singleton.getDeclaredField("instance");
            // Needed when the field is not public; without it, set throws IllegalAccessException.
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void idle(long millis) {
        // idleFor moves the main looper's clock forward by the duration and runs every task due by
        // then. So idle(0) runs only work that is already due, such as tasks posted without a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until a script from index `from` on contains `text` (the GL thread
     * evaluates them), and returns it.
     */
    public static String awaitScript(int from, String text) throws InterruptedException {
        // At most 300 rounds with a 10 ms sleep each, so about 3 s of wall time plus the looper
        // work, before the test fails.
        for (int i = 0; i < 300; i++) {
            // Running due main-looper tasks each round lets work posted there move forward, and
            // the sleep leaves the evaluating thread time to add its script.
            idle(0);
            List<String> scripts = Cocos2dxJavascriptJavaBridge.getScripts();
            // Math.min clamps the start index, so a `from` past the list's end gives an empty
            // sublist instead of IndexOutOfBoundsException. For example, from=5 with 3 scripts
            // scans nothing in that round.
            for (String script : scripts.subList(Math.min(from, scripts.size()), scripts.size())) {
                if (script.contains(text)) {
                    return script;
                }
            }
            Thread.sleep(10);
        }
        // fail throws AssertionError, so the return below only satisfies the compiler.
        fail("no script with " + text + " in " + Cocos2dxJavascriptJavaBridge.getScripts());
        return null;
    }

    /**
     * Read before triggering work and passed as `from` to awaitScript, so only newer scripts are
     * searched.
     */
    public static int scriptCount() {
        return Cocos2dxJavascriptJavaBridge.getScripts().size();
    }

    /**
     * Keeps what the game would hear of its interstitials or rewarded videos.
     */
    public static class RecordingAdListener implements AdListener {
        /**
         * Entries look like "opened a", "failed a" or "closed a true". customParams is not
         * recorded, so shows that differ only in their params look the same.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdOpened(String id, String customParams) {
            events.add("opened " + id);
        }

        @Override
        public void onAdOpenFailed(String id, String customParams) {
            events.add("failed " + id);
        }

        @Override
        public void onAdClosed(String id, String customParams, boolean canReward) {
            events.add("closed " + id + " " + canReward);
        }
    }

    /**
     * Keeps what an ad unit reports to the manager that created it.
     */
    public static class RecordingInstanceListener implements AdInstanceListener {
        /**
         * Holds only the kind of each report. The instance and the error text are dropped, so
         * tests can check the order of reports but not which unit sent them.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoadSucceed(AdInstance instance) {
            events.add("loaded");
        }

        @Override
        public void onAdLoadFailed(AdInstance instance, String error) {
            events.add("load failed");
        }

        @Override
        public void onAdOpened(AdInstance instance) {
            events.add("opened");
        }

        @Override
        public void onAdOpenFailed(AdInstance instance) {
            events.add("open failed");
        }

        @Override
        public void onAdClosed(AdInstance instance) {
            events.add("closed");
        }

        @Override
        public void onAdClicked(AdInstance instance) {
            events.add("clicked");
        }

        @Override
        public void onAdRewarded(AdInstance instance) {
            events.add("rewarded");
        }
    }
}
