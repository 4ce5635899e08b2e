// Stand-in for the Smaato interstitial SDK (com.smaato.sdk.interstitial): only the members this project calls.
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded ad that can be shown once.
 */
public class InterstitialAd {
    private final EventListener listener;
    private boolean shown;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the open, then posts the close; a second show reports an error.
     */
    public void showAd(Activity activity) {
        if (shown) {
            listener.onAdError(this, InterstitialError.INTERNAL_ERROR);
            return;
        }
        shown = true;
        listener.onAdOpened(this);
        listener.onAdImpression(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
