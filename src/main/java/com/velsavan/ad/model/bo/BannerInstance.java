package com.velsavan.ad.model.bo;

import android.view.View;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

/**
 * A banner ad. Showing it means adding getBanner() to the activity, which the banner manager does.
 */
public abstract class BannerInstance extends AdInstance {

    public BannerInstance(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
    }

    /**
     * Banner width in dp.
     */
    public static int getAdSizeBannerWidth() {
        return 320;
    }

    /**
     * Banner height in dp.
     */
    public static int getAdSizeBannerHeight() {
        return 50;
    }

    public abstract View getBanner();

    public abstract float getBannerHeight();

    @Override
    protected boolean showImpl() {
        return true;
    }

    @Override
    public void releaseAd() {
    }
}
