// Stand-in for the Vungle SDK (com.vungle.warren): only the members this project calls.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vungle.warren.error.VungleException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Static entry point. A non-empty placement id loads; an empty or null one fails.
 */
public class Vungle {

    public enum Consent { OPTED_IN }

    private static final Set<String> loaded = Collections.synchronizedSet(new HashSet<String>());
    private static boolean initialized;

    /**
     * The stub reports success at once, on the calling thread, for any app id. Vungle's own init
     * is asynchronous and can call onError.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String id, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || id.length() == 0) {
                    if (callback != null) callback.onError(id, new VungleException("Invalid placement id"));
                    return;
                }
                loaded.add(id);
                if (callback != null) callback.onAdLoad(id);
            }
        });
    }

    public static boolean canPlayAd(String id) {
        return loaded.contains(id);
    }

    public static void playAd(final String id, AdConfig config, final PlayAdCallback callback) {
        if (!loaded.remove(id)) {
            if (callback != null) callback.onError(id, new VungleException("No ad loaded for placement " + id));
            return;
        }
        if (callback == null) return;
        callback.onAdStart(id);
        // Every play is rewarded and ends one main-looper post later. In Vungle, the end waits for
        // the user to close the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdRewarded(id);
                callback.onAdEnd(id);
            }
        });
    }

    public static String getConsentMessageVersion() {
        return "1.0";
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        Log.i("Vungle", "updateConsentStatus(" + status + ", " + consentMessageVersion + ")");
    }

    public static void updateCCPAStatus(Consent status) {
        Log.i("Vungle", "updateCCPAStatus(" + status + ")");
    }
}
