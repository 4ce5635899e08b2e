/*
 * Wraps an InMobi banner as a BannerInstanceV2. cacheImpl builds the banner view for the ad unit
 * id, wires InMobi's event callbacks to the base class's load, click, open and close hooks, sizes
 * the banner and starts a load. getBanner and getBannerHeight both read the view held in
 * bannerView, so they only return something useful once cacheImpl has run.
 */
package com.velsavan.ad.adapter.inmobi.banner;

import android.view.View;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

import java.util.Map;

public class InMobiBannerInstance extends BannerInstanceV2 {

    /**
     * Null until cacheImpl creates it, then replaced by whatever banner InMobi passes to
     * onAdLoadSucceeded.
     */
    InMobiBanner bannerView;

    public InMobiBannerInstance(Adunit adunit, AdInstanceListener adListener) {
        super(adunit, adListener);
    }

    @Override
    public View getBanner() {
        // Returns null before cacheImpl, and the unloaded view if it is called between cacheImpl
        // and a successful load.
        return bannerView;
    }


    @Override
    public float getBannerHeight() {
        // Reports 0 before cacheImpl. Android's View.getHeight is also 0 until the view has been
        // laid out.
        if (bannerView == null) {
            return 0f;
        }
        return bannerView.getHeight();
    }

    @Override
    public boolean cacheImpl() {
        // The ad unit id is turned into the Long placement id that InMobi's constructor takes.
        bannerView = new InMobiBanner(AdManager.getInstance().getContext(), Long.valueOf(adunit.id));
        bannerView.setListener(new BannerAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
                // Keeps the field pointing at the banner instance that actually loaded.
                bannerView = inMobiBanner;
                onAdLoadSucceed();
            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
                // Only the status message is passed on; the status code is dropped.
                InMobiBannerInstance.this.onAdLoadFailed(inMobiAdRequestStatus.getMessage());
            }

            @Override
            public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
                InMobiBannerInstance.this.onAdClicked();
            }

            @Override
            public void onAdDisplayed(InMobiBanner inMobiBanner) {
                onAdOpened();
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {
                onAdClosed();
            }

            // Reward and leave-app events are ignored for banners.
            @Override
            public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {

            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {

            }
        });

        // Width and height come from the base class's ad size.
        bannerView.setBannerSize(getAdSizeBannerWidth(), getAdSizeBannerHeight());

        // Sets InMobi's auto-refresh interval to 120, which the SDK takes in seconds, and turns
        // off the refresh animation.
        bannerView.setRefreshInterval(120);
        bannerView.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        bannerView.load();
        // True only means a load was requested; the outcome arrives later through the listener
        // above.
        return true;
    }
}
