package com.velsavan.ad.adapter.admob.banner;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

/**
 * AdMob banner of a banner2 placement. Same view and callbacks as AdMobBannerInstanceV1.
 */
public class AdMobBannerInstanceV2 extends BannerInstanceV2 {

    private final AdView adView;

    public AdMobBannerInstanceV2(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
        adView = AdMobBannerInstanceV1.createAdView(this);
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
