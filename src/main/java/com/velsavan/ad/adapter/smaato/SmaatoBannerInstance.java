/*
 * Wraps a Smaato BannerView as a V2 banner. The constructor creates the view on AdManager's
 * activity and sizes it in pixels from the base class's dp width and height. It then maps Smaato's
 * load, failure and click events to the base-class callbacks. cacheImpl only starts a load, and
 * its outcome arrives later through that listener.
 */
package com.velsavan.ad.adapter.smaato;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

class SmaatoBannerInstance extends BannerInstanceV2 {
    /**
     * Created once in the constructor and reused for every load. getBanner hands this same view to
     * the host.
     */
    BannerView bannerView;

    public SmaatoBannerInstance(Adunit adunit, AdInstanceListener adInstanceListener) {
        super(adunit, adInstanceListener);

        bannerView = new BannerView(AdManager.getInstance().getActivity());
        // Converts dp to pixels. For example, 320x50 dp at density 2.0 gives 640x100 px, and the
        // int cast drops any fraction.
        float density = AdManager.getInstance().getContext().getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int)(getAdSizeBannerWidth() * density),
                (int)(getAdSizeBannerHeight() * density),
                Gravity.BOTTOM | Gravity.CENTER);
        bannerView.setLayoutParams(params);

        bannerView.setEventListener(new BannerView.EventListener() {
            @Override
            public void onAdLoaded(@NonNull BannerView bannerView) {
                onAdLoadSucceed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull BannerView bannerView, @NonNull BannerError bannerError) {
                // The error's toString text becomes the failure reason.
                onAdLoadFailed(bannerError.toString());
            }

            @Override
            public void onAdImpression(@NonNull BannerView bannerView) {

            }

            @Override
            public void onAdClicked(@NonNull BannerView bannerView) {
                SmaatoBannerInstance.this.onAdClicked();
            }

            @Override
            public void onAdTTLExpired(@NonNull BannerView bannerView) {

            }
        });
    }

    @Override
    public View getBanner() {
        return bannerView;
    }

    @Override
    public float getBannerHeight() {
        // This is the laid-out pixel height, so it is 0 until Android has measured the view.
        return bannerView.getHeight();
    }

    @Override
    public boolean cacheImpl() {
        // Always requests the fixed XX_LARGE_320x50 size, whatever dp size the layout uses.
        // Returning true means only that the request was issued; success or failure comes later
        // through onAdLoadSucceed or onAdLoadFailed.
        bannerView.loadAd(adunit.id, BannerAdSize.XX_LARGE_320x50);

        return true;
    }
}
