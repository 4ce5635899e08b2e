// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

/**
 * A banner view for one placement. A placement id of 0 or less fails to load.
 */
public class InMobiBanner extends FrameLayout {

    public enum AnimationType { ANIMATION_OFF }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final long placementId;
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Size in dp.
     */
    public void setBannerSize(int widthInDp, int heightInDp) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams((int) (widthInDp * density), (int) (heightInDp * density)));
    }

    /**
     * Empty in this stub; in the InMobi SDK this sets how often the banner refreshes itself.
     */
    public void setRefreshInterval(int seconds) {
    }

    /**
     * Ignored in this stub; in the InMobi SDK this picks the animation between banner refreshes.
     */
    public void setAnimationType(AnimationType type) {
    }

    public void load() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (placementId <= 0) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("Invalid placement id: " + placementId));
                } else {
                    listener.onAdLoadSucceeded(InMobiBanner.this);
                }
            }
        });
    }
}
