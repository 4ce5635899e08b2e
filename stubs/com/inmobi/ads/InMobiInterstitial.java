// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

/**
 * A full-screen ad for one placement. A placement id of 0 or less fails to load.
 */
public class InMobiInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (placementId <= 0) {
                    loaded = false;
                    listener.onAdLoadFailed(InMobiInterstitial.this, new InMobiAdRequestStatus("Invalid placement id: " + placementId));
                    return;
                }
                loaded = true;
                listener.onAdLoadSucceeded(InMobiInterstitial.this);
            }
        });
    }

    /**
     * Displays a loaded ad, then posts the reward and the dismissal; without one, reports a
     * display failure.
     */
    public void show() {
        if (!loaded) {
            listener.onAdDisplayFailed(this);
            return;
        }
        loaded = false;
        listener.onAdWillDisplay(this);
        listener.onAdDisplayed(this);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardsUnlocked(InMobiInterstitial.this, new HashMap<Object, Object>());
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
