// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads): only the members this project calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One object per unit id. Loads behave as in MaxInterstitialAd; a show also posts the reward
 * before the hide.
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<String, MaxRewardedAd>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty unit id is filled here with no request made; the real SDK loads
                // from its ad networks and can fail to fill.
                ready = adUnitId != null && !adUnitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onAdLoaded(new MaxAd(adUnitId, MaxInterstitialAd.NETWORK_NAME));
                } else {
                    listener.onAdLoadFailed(adUnitId, MaxInterstitialAd.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        final MaxAd ad = new MaxAd(adUnitId, MaxInterstitialAd.NETWORK_NAME);
        if (!ready) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, MaxInterstitialAd.AD_NOT_READY);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
        }
        // Completion, reward and hide are posted together right after the show; the real SDK
        // reports them as the user watches the video.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted(ad);
                    listener.onUserRewarded(ad, new MaxReward());
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        ready = false;
        synchronized (MaxRewardedAd.class) {
            instances.remove(adUnitId);
        }
    }
}
