/*
 * Wraps an Amazon AdLayout as a BannerInstanceV2 and serves as its listener. The constructor sizes
 * the layout from the base class's banner width and height and anchors it at the bottom centre.
 * cacheImpl starts a load, and only the load-success and load-failure callbacks reach the base
 * class; expand, collapse, dismiss, expire and resize events are ignored.
 */
package com.velsavan.ad.adapter.amazon;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.ExtendedAdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

final class AmazonBannerInstance extends BannerInstanceV2 implements ExtendedAdListener {

    AdLayout adLayout;

    public AmazonBannerInstance(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
        // AdSize gets the base width and height unscaled, while the layout params below convert
        // them to pixels.
        adLayout = new AdLayout(AdManager.getInstance().getContext(), new AdSize(getAdSizeBannerWidth(), getAdSizeBannerHeight()));
        // density is the pixels-per-dp factor. For example, width 320 at density 2.0 gives 640 px,
        // and at 1.5 it gives 480.0, which the int cast truncates to 480.
        float density = AdManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (getAdSizeBannerWidth() * density), (int) (getAdSizeBannerHeight() * density), Gravity.BOTTOM | Gravity.CENTER);
        adLayout.setLayoutParams(layoutParams);
        // Registering this object routes every callback below for this one layout.
        adLayout.setListener(this);
    }

    @Override
    public final boolean cacheImpl() {
        // The same layout is reused for each load, and the outcome arrives through onAdLoaded or
        // onAdFailedToLoad.
        adLayout.loadAd();
        return true;
    }

    @Override
    public final View getBanner() {
        return adLayout;
    }

    @Override
    public final float getBannerHeight() {
        // Returns the measured view height in pixels, which is 0 until the view has been laid out.
        return adLayout.getHeight();
    }

    @Override
    public final void onAdCollapsed(Ad ad) {
    }

    @Override
    public final void onAdDismissed(Ad ad) {
    }

    @Override
    public final void onAdExpanded(Ad ad) {
    }

    @Override
    public final void onAdExpired(Ad ad) {
    }

    @Override
    public final void onAdFailedToLoad(Ad ad, AdError adError) {
        onAdLoadFailed(adError.getMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad, AdProperties adProperties) {
        onAdLoadSucceed();
    }

    @Override
    public final void onAdResized(Ad ad, Rect rect) {
    }
}
