/*
 * Plays a game session against the SDK under Robolectric and prints what happened instead of
 * asserting. Each game call is followed by settle, which advances real and looper time and prints
 * only the bridge scripts added since the previous step, tracked by the printed counter. After the
 * ad, banner, consent and review steps, each tracking provider from TortaNix gets the same three
 * events. The test then polls the shared server until events arrive and lists them.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.tortanix.connect.CocosWrapper;
import com.velsavan.ad.AdManager;
import com.zentertain.tortanix.TortaNix;
import com.zentertain.tracking.ITrackingProvider;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import local.server.StandInServer;

/**
 * The start under Robolectric: builds the example game activity (whose onCreate calls
 * CocosWrapper.init), then makes the calls a game makes and prints each script that reaches the
 * Cocos JS bridge, and what the stand-in server received.
 * Run: mvn -B test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * Index of the first script in Cocos2dxJavascriptJavaBridge.getScripts() not yet printed; it
     * only grows, so each script is printed once.
     */
    private int printed = 0;

    @Test
    public void playTheGame() throws Exception {
        StandInServer server = StandInServer.shared();
        // setup takes the activity through create, start and resume, so its onCreate has run
        // CocosWrapper.init before the first settle.
        ExampleGameActivity activity = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        settle("start: CocosWrapper.init(activity, true)");

        AdManager.getInstance().showInterstitial("level_end", "{\"level\":3}");
        settle("show an interstitial");

        AdManager.getInstance().showRewardedVideo("extra_life", "{\"lives\":1}");
        settle("show a rewarded video");

        AdManager.getInstance().getBannerManager().showBanner(0, activity);
        settle("show the banner");
        System.out.println(AdManager.getInstance().getBannerManager().getAdInfo());

        CocosWrapper.promptUserConsent();
        settle("prompt for consent");
        // The consent prompt is expected to be an AlertDialog; the latest dialog shown is taken
        // and its positive button pressed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle("accept consent");

        CocosWrapper.requestReview();
        settle("request a review");
        System.out.println("review opened: " + shadowOf(activity).getNextStartedActivity());

        for (ITrackingProvider provider : TortaNix.getTrackingProviders()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("stage", "3");
            provider.onEventCommon("stage_cleared", params);
            provider.onEventPurchase("gems_100", "order-1", 0.99f, "USD", "com.example.game", "1.0");
            provider.logLevelAchieveEvent("5", "com.example.game", "1.0");
        }
        // Polls at most 100 times at 50 ms, about 5 seconds, and stops at the first received
        // event. The further 500 ms lets events after the first one arrive too.
        for (int i = 0; i < 100 && server.getTrackedEvents().isEmpty(); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        System.out.println("== the tracking server received:");
        for (String event : server.getTrackedEvents()) {
            System.out.println("  " + event);
        }
    }

    /**
     * Lets the GL thread run, then the main looper (and the 300 ms close delay), and prints new scripts.
     */
    private void settle(String step) throws InterruptedException {
        System.out.println("== " + step);
        // Ten rounds of 50 ms real sleep and 400 ms of looper time give other threads about 500 ms
        // and the main looper 4 seconds.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        List<String> scripts = Cocos2dxJavascriptJavaBridge.getScripts();
        for (; printed < scripts.size(); printed++) {
            System.out.println("  JS: " + scripts.get(printed));
        }
    }
}
