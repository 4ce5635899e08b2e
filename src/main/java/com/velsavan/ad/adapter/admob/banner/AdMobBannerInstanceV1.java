package com.velsavan.ad.adapter.admob.banner;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstance;
import com.velsavan.ad.model.po.Adunit;

/**
 * AdMob banner of a banner1 placement. One AdView is made in the constructor and reused by every
 * load.
 */
public class AdMobBannerInstanceV1 extends BannerInstance {

    private final AdView adView;

    public AdMobBannerInstanceV1(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
        adView = createAdView(this);
    }

    /**
     * Builds a standard-size AdView for the instance's unit id whose events go to that instance.
     * AdMobBannerInstanceV2 uses it too.
     */
    static AdView createAdView(final BannerInstance instance) {
        AdView adView = new AdView(AdManager.getInstance().getContext());
        adView.setAdUnitId(instance.adunit.id);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                instance.onAdLoadSucceed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                instance.onAdLoadFailed(error.getMessage());
            }

            @Override
            public void onAdOpened() {
                instance.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                instance.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                instance.onAdClicked();
            }
        });
        return adView;
    }

    @Override
    public boolean cacheImpl() {
        // True only means the request was sent; the result arrives through the AdListener.
        adView.loadAd(new AdRequest.Builder().build());
        return true;
    }

    @Override
    public View getBanner() {
        return adView;
    }

    @Override
    public float getBannerHeight() {
        // The laid-out height, so 0 until Android has measured the view.
        return adView.getHeight();
    }
}
