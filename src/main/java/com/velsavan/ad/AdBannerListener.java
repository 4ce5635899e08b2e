package com.velsavan.ad;

public interface AdBannerListener {
    /**
     * The banner's height in pixels; 0 once it is hidden.
     */
    void onAdHeightChanged(int bannerHeight);
}
