// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. It loads when an app key is registered; showAd expands it and then posts the
 * dismissal.
 */
public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                String error = AdRegistration.loadError();
                loaded = error == null;
                if (listener == null) return;
                if (error != null) {
                    listener.onAdFailedToLoad(InterstitialAd.this, new AdError(error));
                } else {
                    listener.onAdLoaded(InterstitialAd.this, new AdProperties());
                }
            }
        });
        return true;
    }

    /**
     * @return false when no ad is loaded
     */
    public boolean showAd() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdExpanded(this);
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdDismissed(InterstitialAd.this);
                }
            });
        }
        return true;
    }
}
