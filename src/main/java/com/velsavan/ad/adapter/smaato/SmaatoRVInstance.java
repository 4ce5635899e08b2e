/*
 * Loads and shows Smaato rewarded ads in two steps. cacheImpl starts an asynchronous load, and the
 * inner listener keeps the delivered ad in a field and reports success. showImpl later plays that
 * stored ad. The listener maps start to opened, reward to rewarded, and passes on click and close.
 * Error, impression-free and TTL-expiry events are ignored.
 */
package com.velsavan.ad.adapter.smaato;

import androidx.annotation.NonNull;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

class SmaatoRVInstance extends RVInstance {
    /**
     * Null until the first successful load, and overwritten by each later one. Nothing in this
     * class sets it back to null.
     */
    RewardedInterstitialAd rewardedInterstitialAd;

    public SmaatoRVInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // Each call creates a new listener. Returning true means only that the request was
        // started.
        RewardedInterstitial.loadAd(adunit.id, new RewardedAdListener());

        return true;
    }

    @Override
    public void releaseAd() {

    }

    @Override
    protected boolean showImpl() {
        // Returns false while nothing has loaded. Otherwise it plays the ad, which, unlike the
        // interstitial, needs no activity argument, and reports true at once.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    private class RewardedAdListener implements EventListener {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // The ad is stored before success is reported, so a show that runs after the success
            // callback sees a loaded ad.
            SmaatoRVInstance.this.rewardedInterstitialAd = rewardedInterstitialAd;
            onAdLoadSucceed();
        }

        @Override
        public void onAdFailedToLoad(@NonNull RewardedRequestError rewardedRequestError) {
            // The nested RewardedError's toString text becomes the failure message.
            String errorMsg = rewardedRequestError.getRewardedError().toString();
            onAdLoadFailed(errorMsg);
        }

        @Override
        public void onAdError(@NonNull RewardedInterstitialAd rewardedInterstitialAd, @NonNull RewardedError rewardedError) {

        }

        @Override
        public void onAdStarted(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // The start of playback is reported to the base class as the ad being opened.
            onAdOpened();
        }

        @Override
        public void onAdReward(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // The SDK's reward event is the only path in this class to onAdRewarded.
            onAdRewarded();
        }

        @Override
        public void onAdClicked(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // Qualified with the outer class so the instance's base-class callback runs, not the
            // listener method of the same name.
            SmaatoRVInstance.this.onAdClicked();
        }

        @Override
        public void onAdClosed(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            SmaatoRVInstance.this.onAdClosed();
        }

        @Override
        public void onAdTTLExpired(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {

        }
    }
}
