// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads): only the members this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * A load posts success for a non-empty unit id, a no-fill failure otherwise.
 */
public class MaxInterstitialAd {
    static final String NETWORK_NAME = "AppLovin";
    static final int NO_FILL = 204;
    static final int AD_NOT_READY = -24;

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdLoaded(new MaxAd(adUnitId, NETWORK_NAME));
                } else {
                    listener.onAdLoadFailed(adUnitId, NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports the display, then posts the hide; without a ready ad it reports a display failure.
     */
    public void showAd() {
        final MaxAd ad = new MaxAd(adUnitId, NETWORK_NAME);
        if (!ready) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, AD_NOT_READY);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
    }
}
