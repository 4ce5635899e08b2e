// Stand-in for the Smaato rewarded SDK (com.smaato.sdk.rewarded): only the members this project calls.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;

/**
 * A loaded ad that can be shown once.
 */
public class RewardedInterstitialAd {
    private final EventListener listener;
    private boolean shown;

    RewardedInterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the start, then posts the reward and the close; a second show reports an error.
     */
    public void showAd() {
        if (shown) {
            listener.onAdError(this, RewardedError.INTERNAL_ERROR);
            return;
        }
        shown = true;
        listener.onAdStarted(this);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReward(RewardedInterstitialAd.this);
                listener.onAdClosed(RewardedInterstitialAd.this);
            }
        });
    }
}
