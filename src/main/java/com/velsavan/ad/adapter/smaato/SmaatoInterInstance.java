/*
 * Loads and shows Smaato interstitials in two steps. cacheImpl starts an asynchronous load, and
 * the inner listener stores the delivered ad in a field before reporting success. showImpl later
 * displays that stored ad on AdManager's current activity. Open, click and close events are
 * forwarded to the base class, while impression, error and TTL-expiry events are dropped.
 */
package com.velsavan.ad.adapter.smaato;

import androidx.annotation.NonNull;

import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

class SmaatoInterInstance extends InterInstance {
    /**
     * Null until the first successful load, and replaced by each later one. No code here resets it
     * after a show or a failure.
     */
    InterstitialAd interstitialAd;

    public SmaatoInterInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // A fresh listener is created for each call. True means only that the request was sent.
        Interstitial.loadAd(adunit.id, new InterstitialAdListener());

        return true;
    }

    @Override
    public void releaseAd() {

    }

    @Override
    protected boolean showImpl() {
        // Returns false when no ad has loaded yet. Otherwise it shows on the current activity and
        // returns true without waiting for any SDK event.
        if (interstitialAd != null) {
            interstitialAd.showAd(AdManager.getInstance().getCurrentActivity());
            return true;
        } else {
            return false;
        }
    }

    private class InterstitialAdListener implements EventListener {

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The ad is stored before success is reported, so a show that follows the success
            // callback finds a non-null field.
            SmaatoInterInstance.this.interstitialAd = interstitialAd;
            onAdLoadSucceed();
        }

        @Override
        public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {
            // The nested InterstitialError's toString text becomes the failure message.
            String errorMsg = interstitialRequestError.getInterstitialError().toString();
            onAdLoadFailed(errorMsg);
        }

        @Override
        public void onAdError(@NonNull InterstitialAd interstitialAd, @NonNull InterstitialError error) {

        }

        @Override
        public void onAdImpression(@NonNull InterstitialAd interstitialAd) {

        }

        @Override
        public void onAdOpened(@NonNull InterstitialAd interstitialAd) {
            // The outer-class qualifier makes these calls reach the instance's base-class event
            // methods rather than the listener's methods of the same name.
            SmaatoInterInstance.this.onAdOpened();
        }

        @Override
        public void onAdClicked(@NonNull InterstitialAd interstitialAd) {
            SmaatoInterInstance.this.onAdClicked();
        }

        @Override
        public void onAdClosed(@NonNull InterstitialAd interstitialAd) {
            SmaatoInterInstance.this.onAdClosed();
        }

        @Override
        public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {

        }
    }
}
