/*
 * Adapts an AppLovin MAX rewarded ad to RVInstance, with itself as the MAX listener. On first use,
 * cacheImpl obtains the MAX ad for the unit id and activity, then loads it. Failures go to the
 * base class and trigger a timed retry, with retryAttempt counting consecutive failures and
 * feeding isLoading. Reward, display, hide, click and display-failure callbacks log the network
 * and unit id, refresh mediationInfo and call the matching base hook. Video started and completed
 * events are ignored.
 */
package com.velsavan.ad.adapter.applovin.max;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdMediationInstanceInfo;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.core.LogTool;

import java.util.concurrent.TimeUnit;

public class ApplovinMaxRVInstance extends RVInstance implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive failed loads since the last cacheImpl or success; it stays above zero
     * while a retry is pending.
     */
    private int retryAttempt;

    /**
     * Holds details from the latest MaxAd seen by any callback and is returned directly by
     * getMediationInfo.
     */
    private MaxMediationInstanceInfo mediationInfo = new MaxMediationInstanceInfo();

    public ApplovinMaxRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
    }

    @Override
    public boolean isLoading() {
        // Reports loading during the backoff wait as well as whenever the base class does.
        return super.isLoading() || retryAttempt > 0;
    }

    @Override
    public boolean cacheImpl() {
        if (rewardedAd == null) {
            // The MAX ad is fetched through getInstance for this unit id and activity, then kept,
            // with its listener set only once.
            rewardedAd = MaxRewardedAd.getInstance(adunit.id, AdManager.getInstance().getActivity());
            rewardedAd.setListener(this);
        }
        // Resetting here means a fresh cache starts the backoff over at 2 s.
        retryAttempt = 0;
        rewardedAd.loadAd();
        return true;
    }

    @Override
    protected boolean showImpl() {
        // The null check covers a show before any cacheImpl; returning false tells the base class
        // the show did not start.
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
            return true;
        }
        return false;
    }

    @Override
    public AdMediationInstanceInfo getMediationInfo() {
        return mediationInfo;
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        // onAdRewarded fires for any reward, and the label and amount of maxReward are not passed
        // on.
        LogTool.d("ZAD:", "max ad onUserRewarded network:%s id:%s.", new Object[]{maxAd.getNetworkName(), maxAd.getAdUnitId()});
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdRewarded();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdLoadSucceed();
        // Cleared after the success hook so isLoading stops reporting a retry.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        // Calls the base class's one-argument overload with a message built from the unit id and
        // error code.
        onAdLoadFailed(String.format("ApplovinMaxRVInstance load failed: %s %d", adUnitId, errorCode));

        // Retry with exponential backoff, capped at 64 seconds
        retryAttempt++;
        // For example, attempt 3 waits 2^3 = 8 s; from attempt 6 onward the wait stays at 2^6 = 64
        // s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // The Handler uses the calling thread's looper. The retry reloads the kept rewardedAd
        // directly, so it does not reset retryAttempt.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }


    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        LogTool.d("ZAD:", "max ad onAdDisplayed network:%s id:%s.", new Object[]{maxAd.getNetworkName(), maxAd.getAdUnitId()});
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdOpened();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        LogTool.d("ZAD:", "max ad onAdHidden network:%s id:%s.", new Object[]{maxAd.getNetworkName(), maxAd.getAdUnitId()});
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdClosed();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        LogTool.d("ZAD:", "max ad onAdClicked network:%s id:%s.", new Object[]{maxAd.getNetworkName(), maxAd.getAdUnitId()});
        mediationInfo.updateInfoByMaxAd(maxAd);
        onAdClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        LogTool.d("ZAD:", "max ad onAdDisplayFailed network:%s id:%s.", new Object[]{maxAd.getNetworkName(), maxAd.getAdUnitId()});
        mediationInfo.updateInfoByMaxAd(maxAd);
        // A display failure is reported as onAdOpenFailed and schedules no retry.
        onAdOpenFailed();
    }

    @Override
    public boolean isMediationInstance() {
        return true;
    }

    /**
     * Leaves rewardedAd and its listener in place, so a later cacheImpl reloads the same MAX ad.
     */
    @Override
    public void releaseAd() {
    }
}
