// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * A filled ad. show reports onOpened, then posts the reward (when a reward listener is set) and
 * onClosed. It shows once; after that, or after destroy, show returns false.
 */
public class AdColonyInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        listener.onOpened(this);
        main.post(new Runnable() {
            @Override
            public void run() {
                AdColonyRewardListener rewardListener = AdColony.getRewardListener();
                if (rewardListener != null) {
                    rewardListener.onReward(new AdColonyReward(zoneId, true));
                }
                listener.onClosed(AdColonyInterstitial.this);
            }
        });
        return true;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
