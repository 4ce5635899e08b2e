// Stand-in for the Smaato interstitial SDK (com.smaato.sdk.interstitial): only the members this project calls.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    /**
     * Posts a loaded ad for a non-empty ad space id, an INVALID_REQUEST error otherwise.
     */
    public static void loadAd(final String adSpaceId, final EventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adSpaceId == null || adSpaceId.isEmpty()) {
                    listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
                } else {
                    listener.onAdLoaded(new InterstitialAd(listener));
                }
            }
        });
    }
}
