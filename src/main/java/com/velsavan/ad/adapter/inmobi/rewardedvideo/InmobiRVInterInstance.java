/*
 * Uses InMobi's interstitial ad type to serve rewarded video within the RVInstance lifecycle.
 * cacheImpl creates the ad with a listener that forwards SDK events to the base-class hooks and
 * then starts a load. showImpl displays the ad, and releaseAd drops the reference. Unlike the
 * plain interstitial adapter, opened is reported at onAdDisplayed, and onRewardsUnlocked is turned
 * into a reward. showImpl and releaseAd both rely on cacheImpl having set the field first.
 */
package com.velsavan.ad.adapter.inmobi.rewardedvideo;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.Map;

public class InmobiRVInterInstance extends RVInstance {
    //Interstitial instance
    private InMobiInterstitial rewardedVideoAd;

    public InmobiRVInterInstance(Adunit adunit, AdInstanceListener adListener, AdunitGroup adunitGroup) {
        super(adunit, adListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // Each callback calls the SDK listener's own implementation through super before calling
        // this instance's hook.
        rewardedVideoAd = new InMobiInterstitial(AdManager.getInstance().getContext(), Long.valueOf(adunit.id),
                new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                        super.onAdLoadSucceeded(inMobiInterstitial);
                        onAdLoadSucceed();
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                        // The outer instance is named explicitly because the listener has its own
                        // onAdLoadFailed method with a different signature.
                        InmobiRVInterInstance.this.onAdLoadFailed(inMobiAdRequestStatus.getMessage());
                    }

                    @Override
                    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                        super.onAdClicked(inMobiInterstitial, map);
                        InmobiRVInterInstance.this.onAdClicked();
                    }

                    @Override
                    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                        // No hook runs here; opened waits for onAdDisplayed, so it is reported
                        // only once the ad is actually on screen.
                        super.onAdWillDisplay(inMobiInterstitial);
                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
                        super.onAdDisplayed(inMobiInterstitial);
                        onAdOpened();
                    }

                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                        super.onAdDisplayFailed(inMobiInterstitial);
                        // A display failure is reported as an open failure, with no details.
                        onAdOpenFailed();
                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                        super.onAdDismissed(inMobiInterstitial);
                        onAdClosed();
                    }

                    @Override
                    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                        super.onRewardsUnlocked(inMobiInterstitial, map);
                        // The reward is reported without the reward map InMobi supplies.
                        onAdRewarded();
                    }
                });

        // Loading is asynchronous; the outcome comes back through the listener above.
        rewardedVideoAd.load();
        return true;
    }

    @Override
    protected boolean showImpl() {
        // rewardedVideoAd is null before cacheImpl and after releaseAd, so this call must come
        // between them. True only means the show was requested.
        rewardedVideoAd.show();
        return true;
    }

    /**
     * release objects when the object not used any more, prevent memory leak
     */
    @Override
    public void releaseAd() {
        // Only the reference is cleared; InMobi is not told to release anything.
        if (rewardedVideoAd != null) {
            rewardedVideoAd = null;
        }
    }

}
