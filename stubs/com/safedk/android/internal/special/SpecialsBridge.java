// Stand-in for the SafeDK bridge (com.safedk.android.internal.special): passes each call straight to the ad.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad) {
        ad.show();
    }

    public static void rewardedAdShow(RewardedAd ad, Activity activity, RewardedAdCallback callback) {
        ad.show(activity, callback);
    }
}
