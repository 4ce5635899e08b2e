// Stand-in for the Smaato banner SDK (com.smaato.sdk.banner): only the members this project calls.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;

/**
 * The banner is this view itself. A load posts success for a non-empty ad space id, an
 * INVALID_REQUEST error otherwise.
 */
public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError error);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    private EventListener listener;

    public BannerView(Context context) {
        super(context);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adSpaceId, BannerAdSize size) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adSpaceId == null || adSpaceId.isEmpty()) {
                    listener.onAdFailedToLoad(BannerView.this, BannerError.INVALID_REQUEST);
                } else {
                    listener.onAdLoaded(BannerView.this);
                }
            }
        });
    }
}
