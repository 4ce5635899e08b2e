// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): what its full-screen ad types share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * One load may be pending at a time; a load while one is pending does nothing. The result is
 * posted to the main looper: loaded for a non-empty placement id, a no-fill error otherwise.
 */
abstract class FullscreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loading;
    boolean loaded;
    boolean destroyed;

    FullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Loads with the listener of an earlier load config.
     */
    public void loadAd() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (destroyed) {
                    return;
                }
                loaded = placementId != null && !placementId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onAdLoaded(FullscreenAd.this);
                } else {
                    listener.onError(FullscreenAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
