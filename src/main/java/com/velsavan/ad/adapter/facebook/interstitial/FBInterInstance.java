/*
 * Adapts an Audience Network interstitial to the shared InterInstance lifecycle. cacheImpl creates
 * a fresh InterstitialAd and starts loading it. The inner listener turns the SDK's load, error,
 * display, click and dismiss callbacks into the base class hooks onAdLoadSucceed, onAdLoadFailed,
 * onAdOpened, onAdClicked and onAdClosed. The interstitialAd field is shared by these paths:
 * cacheImpl sets it, and both releaseAd and the dismiss callback destroy and clear it.
 */
package com.velsavan.ad.adapter.facebook.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class FBInterInstance extends InterInstance {
    private final String TAG = "ZAD:FBInterInstance";
    private InterstitialAd interstitialAd;
    /**
     * A single listener object is created per instance and attached to every load request, so
     * callbacks from successive loads all route back to this instance.
     */
    private MyInterstitialAdListener fbAdListener = new MyInterstitialAdListener();

    public FBInterInstance(Adunit adunit,
                          AdInstanceListener listener,
                          AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // Each call builds a new ad object from the unit id and replaces whatever the field held.
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext(), adunit.id);
        interstitialAd.loadAd(
                interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(fbAdListener)
                        .build());
        // Returns true as soon as the request is issued; the actual outcome arrives later through
        // onAdLoaded or onError.
        return true;
    }

    @Override
    public boolean isReady() {
        // Ready only when five things hold: an ad object exists, the inherited isLoading flag is
        // clear, the SDK reports it loaded, the base class does not consider it expired, and the
        // SDK has not invalidated it.
        return interstitialAd != null
                && !isLoading
                && interstitialAd.isAdLoaded()
                && !isExpired()
                && !interstitialAd.isAdInvalidated();
    }

    @Override
    public boolean showImpl() {
        return interstitialAd.show();
    }

    @Override
    public void releaseAd() {
        if(interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    class MyInterstitialAdListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
            onAdOpened();
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Destroying and nulling the ad after dismissal makes isReady false until the next
            // cacheImpl, so a shown interstitial cannot be reported ready again.
            if(interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
            onAdClosed();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            onAdLoadFailed(error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadSucceed();
        }

        @Override
        public void onAdClicked(Ad ad) {
            FBInterInstance.this.onAdClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }
}
