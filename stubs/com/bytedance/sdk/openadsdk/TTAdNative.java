// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): only the members this project calls.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads. A non-empty code id posts the ad and then the cached report; an empty or null one
 * posts onError.
 */
public class TTAdNative {

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private static final int ERROR_CODE_ID = 40006;

    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, "Invalid code id");
                    return;
                }
                // Any non-empty code id succeeds, with the cached call right after the load;
                // Pangle fetches over the network and can fail or cache later.
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_CODE_ID, "Invalid code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.getRewardName(), adSlot.getRewardAmount()));
                listener.onRewardVideoCached();
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
