// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): only the members this project calls.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Demand-only entry point. Loads and shows report by instance id through the registered
 * listener; a non-empty id loads, an empty or null one fails.
 */
public class IronSource {

    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO }

    private static final Set<String> loadedInterstitials = Collections.synchronizedSet(new HashSet<String>());
    private static final Set<String> loadedRewardedVideos = Collections.synchronizedSet(new HashSet<String>());
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    public static void initISDemandOnly(Activity activity, String appKey, AD_UNIT... adUnits) {
        // Nothing to start in the stand-in; demand-only init has no callback.
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void loadISDemandOnlyInterstitial(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyInterstitialListener l = interstitialListener;
                if (isEmpty(instanceId)) {
                    if (l != null) l.onInterstitialAdLoadFailed(instanceId, new IronSourceError(510, "No ads to show"));
                    return;
                }
                loadedInterstitials.add(instanceId);
                if (l != null) l.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return loadedInterstitials.contains(instanceId);
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        final ISDemandOnlyInterstitialListener l = interstitialListener;
        if (!loadedInterstitials.remove(instanceId)) {
            if (l != null) l.onInterstitialAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
            return;
        }
        if (l == null) return;
        l.onInterstitialAdOpened(instanceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onInterstitialAdClosed(instanceId);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(final String instanceId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ISDemandOnlyRewardedVideoListener l = rewardedVideoListener;
                if (isEmpty(instanceId)) {
                    if (l != null) l.onRewardedVideoAdLoadFailed(instanceId, new IronSourceError(1058, "No ads to show"));
                    return;
                }
                loadedRewardedVideos.add(instanceId);
                if (l != null) l.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return loadedRewardedVideos.contains(instanceId);
    }

    /**
     * No ad screen opens in this stub: the opened event fires at once, and the reward and close
     * follow on the main looper without any user action.
     */
    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        final ISDemandOnlyRewardedVideoListener l = rewardedVideoListener;
        if (!loadedRewardedVideos.remove(instanceId)) {
            if (l != null) l.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(509, "No ads to show"));
            return;
        }
        if (l == null) return;
        l.onRewardedVideoAdOpened(instanceId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onRewardedVideoAdRewarded(instanceId);
                l.onRewardedVideoAdClosed(instanceId);
            }
        });
    }

    /**
     * Only logged in this stub; the ironSource SDK passes the consent on to the mediated networks.
     */
    public static void setConsent(boolean given) {
        Log.i("IronSource", "setConsent(" + given + ")");
    }

    /**
     * Only logged in this stub; the ironSource SDK applies the pair as SDK metadata.
     */
    public static void setMetaData(String key, String value) {
        Log.i("IronSource", "setMetaData(" + key + ", " + value + ")");
    }

    /**
     * Empty in this stub, as is onPause; the ironSource SDK expects both lifecycle calls from the
     * host activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
