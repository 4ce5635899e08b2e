// Stand-in for the Unity Ads SDK (com.unity3d.ads): only the members this project calls.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every event goes to all added listeners, which filter by placement id.
 */
public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT, SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<IUnityAdsListener>();
    private static final Set<String> readyPlacements = new HashSet<String>();

    public static String getVersion() {
        return "3.7.1";
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * The stub's initialize does nothing, so load and show work without it. In the real Unity Ads
     * SDK, this call starts the SDK's setup.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
    }

    public static synchronized void addListener(IUnityAdsListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private static synchronized List<IUnityAdsListener> copyListeners() {
        return new ArrayList<IUnityAdsListener>(listeners);
    }

    /**
     * Posts onUnityAdsReady for a non-empty placement id, onUnityAdsError otherwise.
     */
    public static void load(final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    for (IUnityAdsListener l : copyListeners()) {
                        l.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Empty placement id");
                    }
                    return;
                }
                readyPlacements.add(placementId);
                for (IUnityAdsListener l : copyListeners()) {
                    l.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /**
     * Reports the start, then posts a completed finish; a placement that is not ready reports a
     * show error instead.
     */
    public static void show(Activity activity, final String placementId) {
        if (!readyPlacements.remove(placementId)) {
            for (IUnityAdsListener l : copyListeners()) {
                l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
            }
            return;
        }
        for (IUnityAdsListener l : copyListeners()) {
            l.onUnityAdsStart(placementId);
        }
        // The finish is always COMPLETED, one main-looper post after the start. The real SDK
        // finishes only when the user closes the ad, and it can report SKIPPED or ERROR.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener l : copyListeners()) {
                    l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }
}
