/*
 * Adapts an AdColony interstitial to the InterInstance lifecycle. cacheImpl requests an ad for the
 * unit's zone id, and the SDK callbacks store the filled ad and forward load, open, click and
 * close events to the base class. isReady, showImpl and releaseAd all work on that stored ad, so
 * it can only be shown after a fill callback. After releaseAd, another cache is needed before the
 * next show.
 */
package com.velsavan.ad.adapter.adcolony.interstitial;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class AdColonyInterInstance extends InterInstance   {
    /**
     * Null until onRequestFilled runs, and null again after releaseAd; isReady and showImpl both
     * depend on it.
     */
    private AdColonyInterstitial interstitialAd;

    public AdColonyInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
    }

    @Override
    public boolean cacheImpl() {
        // The returned flag is what requestInterstitial reports for starting the request; whether
        // the ad was filled arrives later through the listener.
        boolean successful = AdColony.requestInterstitial(adunit.id, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                interstitialAd = ad;
                onAdLoadSucceed();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                // For zone "z1" the failure reason reads "Adcolony zone z1 request not filled."
                onAdLoadFailed("Adcolony zone " + zone.getZoneID() + " request not filled.");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                onAdOpened();
            }
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                onAdClicked();
            }
            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                onAdClosed();
            }
        });

        return successful;
    }

    @Override
    public boolean isReady() {
        // Readiness needs three things: a filled ad, one the SDK has not marked expired, and
        // whatever the base class requires.
        return interstitialAd != null && !interstitialAd.isExpired() && super.isReady();
    }

    @Override
    protected boolean showImpl() {
        if(interstitialAd == null) return false;

        return interstitialAd.show();
    }

    @Override
    public void releaseAd() {
        if (interstitialAd != null) {
            // The ad is handed back to the SDK with destroy before the reference is cleared, and
            // isReady stays false until a new fill.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
