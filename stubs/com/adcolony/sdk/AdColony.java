// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static entry point. A request for a zone passed to configure is filled; any other zone (or an
 * empty one) is not.
 */
public class AdColony {
    private static final String VERSION = "4.4.1";
    private static final Set<String> zones = Collections.synchronizedSet(new HashSet<String>());
    private static AdColonyRewardListener rewardListener;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        if (zoneIds != null) {
            zones.addAll(Arrays.asList(zoneIds));
        }
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    static AdColonyRewardListener getRewardListener() {
        return rewardListener;
    }

    public static boolean setAppOptions(AdColonyAppOptions options) {
        Log.i("AdColony", "setAppOptions(" + options + ")");
        return true;
    }

    public static String getSDKVersion() {
        return VERSION;
    }

    /**
     * @return false only without a listener; the fill result is posted to the listener.
     */
    public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        if (listener == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId == null || zoneId.length() == 0 || !zones.contains(zoneId)) {
                    listener.onRequestNotFilled(new AdColonyZone(zoneId));
                } else {
                    listener.onRequestFilled(new AdColonyInterstitial(zoneId, listener));
                }
            }
        });
        return true;
    }
}
