package com.velsavan.ad.model.bo;

import android.os.SystemClock;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

/**
 * One ad unit of one partner. cache() and show() wrap the partner's cacheImpl() and showImpl();
 * the partner reports back through the public on... callbacks, which keep the load state and tell
 * the listener.
 */
public abstract class AdInstance {
    /**
     * A loaded ad is offered for this long, then it counts as expired.
     */
    public static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    public Adunit adunit;
    protected AdInstanceListener listener;
    protected boolean isLoading = false;
    private boolean isLoaded = false;
    private long loadedAt = 0;

    public AdInstance(Adunit adunit, AdInstanceListener listener) {
        this.adunit = adunit;
        this.listener = listener;
    }

    public abstract boolean cacheImpl();

    protected abstract boolean showImpl();

    public abstract void releaseAd();

    /**
     * Starts a load unless one is running or a ready ad is held.
     */
    public boolean cache() {
        if (isLoading() || isReady()) {
            return false;
        }
        isLoading = true;
        isLoaded = false;
        if (!cacheImpl()) {
            isLoading = false;
            return false;
        }
        return true;
    }

    public boolean show() {
        return isReady() && showImpl();
    }

    public boolean isReady() {
        return isLoaded && !isLoading() && !isExpired();
    }

    public boolean isLoading() {
        return isLoading;
    }

    public boolean isExpired() {
        return isLoaded && SystemClock.elapsedRealtime() - loadedAt > EXPIRE_MILLIS;
    }

    public AdMediationInstanceInfo getMediationInfo() {
        return null;
    }

    public boolean isMediationInstance() {
        return false;
    }

    public void onAdLoadSucceed() {
        isLoading = false;
        isLoaded = true;
        loadedAt = SystemClock.elapsedRealtime();
        listener.onAdLoadSucceed(this);
    }

    public void onAdLoadFailed(String error) {
        isLoading = false;
        isLoaded = false;
        listener.onAdLoadFailed(this, error);
    }

    public void onAdOpened() {
        listener.onAdOpened(this);
    }

    public void onAdOpenFailed() {
        isLoaded = false;
        listener.onAdOpenFailed(this);
    }

    public void onAdClosed() {
        isLoaded = false;
        listener.onAdClosed(this);
    }

    public void onAdClicked() {
        listener.onAdClicked(this);
    }

    public void onAdRewarded() {
        listener.onAdRewarded(this);
    }
}
