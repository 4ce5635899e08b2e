/*
 * Robolectric tests that start the SDK through CocosWrapper.init on a fresh activity and then
 * check tracking setup, ad partner readiness, interstitial, rewarded and banner flows, the consent
 * prompt and the review request. Outcomes are observed from outside: the number and text of
 * scripts sent to the game, counted via TestSupport, and messages the partner SDKs write to the
 * Robolectric log. Each test first resets the listed singletons, so what one test initializes does
 * not leak into the next.
 */
package com.tortanix.connect;

import static com.velsavan.TestSupport.awaitScript;
import static com.velsavan.TestSupport.idle;
import static com.velsavan.TestSupport.scriptCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.velsavan.TestSupport;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.manager.AdBannerManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.core.ZenApp;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.manager.TKProviderManager;
import com.zentertain.tortanix.TortaNix;
import com.zentertain.tracking.ITrackingProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The jobs the game reaches through CocosWrapper, on the shipped ad config.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosWrapperTest {
    /**
     * Partner names that must each report a ready partner after start with the shipped ad config.
     */
    private static final String[] PARTNERS = {"admob", "applovin", "applovin_max", "unity", "smaato", "fyber",
            "facebook", "ironSource", "vungle", "inmobi", "amazon", "verizon", "bytedance", "adcolony"};

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // These singletons must not carry over between tests. TKManager.init, for one, returns
        // early once its instance already holds an activity.
        TestSupport.reset(AdManager.class, AdConfigManager.class, TKManager.class, TKProviderManager.class);
        // setup() drives the activity through create, start and resume, so it can host views and
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void start() {
        // The startSetsUpTrackingAndEveryPartner test expects AdManager.isProduction() to be false
        // after this call with true.
        CocosWrapper.init(activity, true);
        idle(0);
    }

    @Test
    public void startSetsUpTrackingAndEveryPartner() {
        start();
        // The loop keeps only the last provider returned, so the assertion requires
        // TrackingWrapper to be added after every other tracking provider.
        ITrackingProvider last = null;
        for (ITrackingProvider provider : TortaNix.getTrackingProviders()) {
            last = provider;
        }
        assertTrue(last instanceof TrackingWrapper);
        // At least one provider from the shipped tracking config must have initialized and been
        // registered.
        assertFalse(TKProviderManager.getInstance().getRegisteredProviders().isEmpty());
        assertFalse(AdManager.isProduction());
        for (String partner : PARTNERS) {
            assertNotNull(partner, AdManager.getInstance().getReadyPartner(partner));
        }
    }

    @Test
    public void interstitialOpensThenClosesAfter300ms() throws Exception {
        start();
        // Script count taken before the action, so awaitScript matches only scripts sent after it.
        int from = scriptCount();
        AdManager.getInstance().showInterstitial("inter-1", "say \"hi\"");
        // The quotes in the placement text arrive escaped in the script: say "hi" becomes say
        // \"hi\" inside the call.
        awaitScript(from, "onZenAd3InterstitialAdOpened(\"inter-1\", \"say \\\"hi\\\"\")");
        int afterOpen = scriptCount();
        // Idling 250 ms plus 100 ms of real time must not close the ad; the next 100 ms idle
        // passes 300 ms and the close script arrives.
        idle(250);
        Thread.sleep(100);
        assertEquals(afterOpen, scriptCount());
        idle(100);
        awaitScript(afterOpen, "onZenAd3InterstitialAdClosed(\"inter-1\", \"say \\\"hi\\\"\", false)");
    }

    @Test
    public void rewardedVideoClosesWithReward() throws Exception {
        start();
        int from = scriptCount();
        AdManager.getInstance().showRewardedVideo("rv-1", null);
        // A null placement parameter reaches the script as an empty string.
        awaitScript(from, "onZenAd3RewardedVideoAdOpened(\"rv-1\", \"\")");
        idle(300);
        // The last argument is true here, where the interstitial test expects false, matching the
        // test's claim of a reward.
        awaitScript(from, "onZenAd3RewardedVideoAdClosed(\"rv-1\", \"\", true)");
    }

    @Test
    public void showWithNothingReadyFailsToOpen() throws Exception {
        // Loaded before start, so no partner is ready and both show calls must report an open
        // failure carrying their own parameters.
        AdConfigManager.getInstance().loadConfig("{\"partners\":[]}");
        start();
        int from = scriptCount();
        AdManager.getInstance().showInterstitial("inter-2", "p");
        awaitScript(from, "onZenAd3InterstitialAdOpenFailed(\"inter-2\", \"p\")");
        AdManager.getInstance().showRewardedVideo("rv-2", "q");
        awaitScript(from, "onZenAd3RewardedVideoAdOpenFailed(\"rv-2\", \"q\")");
    }

    @Test
    public void bannerShowsInTheActivityAndHides() throws Exception {
        start();
        AdBannerManager banner = AdManager.getInstance().getBannerManager();
        assertNotNull(banner.getPlacement());
        ViewGroup content = activity.findViewById(android.R.id.content);
        int children = content.getChildCount();
        int from = scriptCount();
        banner.showBanner(0, activity);
        idle(0);
        // 50 dp in pixels, rounded; at density 1.0 the script reports "50".
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        awaitScript(from, "onZenAd3BannerAdHeightChanged(\"" + height + "\")");
        assertTrue(banner.isShown());
        // Showing adds exactly one child to the content view, and hiding removes it again.
        assertEquals(children + 1, content.getChildCount());
        assertTrue(banner.getAdInfo().contains("Banner partner: admob"));
        // Each read uses the opposite default, so the assertion also fails if the key was never
        // written.
        assertTrue(activity.getSharedPreferences("zen_ad", Context.MODE_PRIVATE).getBoolean("banner", false));

        from = scriptCount();
        banner.hideBanner();
        idle(0);
        awaitScript(from, "onZenAd3BannerAdHeightChanged(\"0\")");
        assertFalse(banner.isShown());
        assertEquals(children, content.getChildCount());
        assertFalse(activity.getSharedPreferences("zen_ad", Context.MODE_PRIVATE).getBoolean("banner", true));
    }

    @Test
    public void bannerV1WithoutBanner2Config() throws Exception {
        // The config has only the older banner list and no banner2 entry, so no placement is
        // expected and the banner info names the listed id.
        AdConfigManager.getInstance().loadConfig("{\"partners\":[{\"name\":\"admob\",\"appId\":\"a\"}],"
                + "\"banner\":[{\"id\":\"ca-app-pub-1/1\",\"partner\":\"admob\"}]}");
        start();
        AdBannerManager banner = AdManager.getInstance().getBannerManager();
        assertNull(banner.getPlacement());
        banner.showBanner(0, activity);
        idle(0);
        assertTrue(banner.isShown());
        assertTrue(banner.getAdInfo().contains("ca-app-pub-1/1"));
    }

    @Test
    public void consentPromptAcceptedTellsJsAndPartners() throws Exception {
        start();
        int from = scriptCount();
        CocosWrapper.promptUserConsent();
        idle(0);
        // The first prompt reports true because a dialog is shown; after acceptance, the second
        // prompt reports false.
        awaitScript(from, "onZenAd3UserConsentPromptedResult(true)");
        assertTrue(CocosWrapper.isIsUserConsentShowing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitScript(from, "onZenAd3UserConsentAccepted()");
        assertFalse(CocosWrapper.isIsUserConsentShowing());
        assertTrue(ZenApp.getInstance().getUserConsent().getHasGotUserConsent());
        assertPartnersToldOfConsent();

        from = scriptCount();
        CocosWrapper.promptUserConsent();
        idle(0);
        awaitScript(from, "onZenAd3UserConsentPromptedResult(false)");
    }

    @Test
    public void consentGivenElsewhereIsKeptAndTold() {
        start();
        CocosWrapper.setGotUserConsentWithUrl("https://example.com/terms");
        idle(0);
        assertTrue(ZenApp.getInstance().getUserConsent().getHasGotUserConsent());
        assertPartnersToldOfConsent();
    }

    /**
     * Each partner that acts on consent tells its SDK: ironSource, Vungle, AdColony, Fyber, Facebook.
     */
    private void assertPartnersToldOfConsent() {
        // Each line checks one partner SDK's log tag for the text it writes when consent is
        // applied.
        assertTrue(logged("IronSource", "setConsent(true)"));
        assertTrue(logged("Vungle", "updateConsentStatus(OPTED_IN"));
        assertTrue(logged("AdColony", "gdprConsentString=1 gdprRequired=true"));
        assertTrue(logged("InneractiveAdManager", "setGdprConsent(true)"));
        assertTrue(logged("AdSettings", "setDataProcessingOptions([])"));
    }

    /**
     * Matches a substring of any message logged under the exact tag.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void requestReviewOpensTheStorePage() {
        start();
        CocosWrapper.requestReview();
        idle(0);
        // getNextStartedActivity returns the intent requestReview started; the store page is
        // checked through its market URI for this package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
        assertTrue(logged("ZAD, CocosWrapper(G)", "Review Completed"));
    }
}
