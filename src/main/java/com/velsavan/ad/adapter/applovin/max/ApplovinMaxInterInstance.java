/*
 * Adapts an AppLovin MAX interstitial to InterInstance, with itself as the MAX listener. cacheImpl
 * creates the MAX ad lazily and loads it. Load failures are reported to the base class and then
 * retried on a timer with backoff. retryAttempt, shared by cacheImpl, the load callbacks and
 * isLoading, tracks that retry. Each MAX callback refreshes mediationInfo from the MaxAd before
 * calling the matching base hook, so getMediationInfo reflects the latest ad.
 */
package com.velsavan.ad.adapter.applovin.max;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdMediationInstanceInfo;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.concurrent.TimeUnit;

public class ApplovinMaxInterInstance extends InterInstance implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed loads since the last cacheImpl or success; a value above zero
     * means a retry is pending or running.
     */
    private int retryAttempt;

    /**
     * Updated on load, display, hide, click and display failure, and returned as-is by
     * getMediationInfo.
     */
    private MaxMediationInstanceInfo mediationInfo = new MaxMediationInstanceInfo();

    public ApplovinMaxInterInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean isLoading() {
        // Also true while a retry is waiting out its delay, that is, while retryAttempt is above
        // zero.
        return super.isLoading() || retryAttempt > 0;
    }

    @Override
    public boolean cacheImpl() {
        if (interstitialAd == null) {
            // Created once with the current activity and reused by later caches until releaseAd
            // destroys it.
            interstitialAd = new MaxInterstitialAd(adunit.id, AdManager.getInstance().getActivity());
            interstitialAd.setListener(this);
        }

        // A fresh cache restarts the backoff from the shortest delay.
        retryAttempt = 0;
        interstitialAd.loadAd();
        return true;
    }

    @Override
    public boolean isReady() {
        // Requires both MAX and the base class to report ready, and is false before the first
        // cacheImpl or after releaseAd.
        return interstitialAd != null && interstitialAd.isReady() && super.isReady();
    }

    @Override
    protected boolean showImpl() {
        // Readiness is checked again at show time; if MAX has no ad ready, the method returns
        // false without showing.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void releaseAd() {
        if (interstitialAd != null) {
            // After destroy and null, the next cacheImpl creates a new MAX ad.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public AdMediationInstanceInfo getMediationInfo() {
        return mediationInfo;
    }

    //MaxAdListener
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        LogTool.i("ZAD:", "Max ad loaded: " + maxAd.toString());
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdLoadSucceed();

        // Reset after the success hook so isLoading stops reporting a pending retry.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // This calls the base class's one-argument onAdLoadFailed, not this two-argument overload
        // again.
        onAdLoadFailed(String.format("ApplovinMaxInterInstance load failed : %s %d", adUnitId, errorCode));

        // Retry with exponential backoff, capped at 64 seconds
        retryAttempt++;
        // The delay is 2^min(6, attempt) seconds: attempt 1 waits 2 s, attempt 2 waits 4 s, and
        // attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // new Handler() binds to the looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Calls loadAd directly rather than cacheImpl, so retryAttempt keeps growing until
                // a load succeeds. An ad released in the meantime is not loaded again.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdOpened();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdClosed();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        mediationInfo.updateInfoByMaxAd(maxAd);
        // A display failure is reported as onAdOpenFailed and schedules no retry.
        onAdOpenFailed();
    }

    @Override
    public boolean isMediationInstance() {
        // Paired with getMediationInfo, so callers can read the MAX network details for this
        // instance.
        return true;
    }
}
