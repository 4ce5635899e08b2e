/*
 * Adapts an Amazon InterstitialAd to InterInstance, with itself as the ad's listener. The ad
 * object is created once in the constructor and reused: cacheImpl loads it and showImpl shows it.
 * The dismiss, load-success and load-failure callbacks feed the base class's close and load hooks,
 * while opened and clicked are never forwarded.
 */
package com.velsavan.ad.adapter.amazon;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.InterstitialAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

final class AmazonInterInstance extends InterInstance implements AdListener {

    InterstitialAd interstitialAd;

    public AmazonInterInstance(Adunit adunit, AdInstanceListener listener,
                               AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);

        // Because the ad is created here rather than in cacheImpl, every cache reloads the same
        // interstitial.
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext());
        interstitialAd.setListener(this);
    }

    @Override
    public final boolean cacheImpl() {
        // Returns true once the load is requested; its outcome comes later through onAdLoaded or
        // onAdFailedToLoad.
        interstitialAd.loadAd();
        return true;
    }

    @Override
    protected final boolean showImpl() {
        // showAd is false when the ad is not ready, expired or already shown.
        return interstitialAd.showAd();
    }

    /**
     * Nothing is freed, so the constructor's ad stays usable for later caches.
     */
    @Override
    public final void releaseAd() {
    }

    @Override
    public final void onAdCollapsed(Ad ad) {
    }

    @Override
    public final void onAdDismissed(Ad ad) {
        // Dismissal is the only display event that is forwarded; it maps to onAdClosed.
        onAdClosed();
    }

    @Override
    public final void onAdExpanded(Ad ad) {
    }

    @Override
    public final void onAdFailedToLoad(Ad ad, AdError adError) {
        onAdLoadFailed(adError.getMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad, AdProperties adProperties) {
        onAdLoadSucceed();
    }

}
