/*
 * Adapts an Audience Network rewarded video to the shared RVInstance lifecycle. cacheImpl creates
 * and loads a RewardedVideoAd. The inner listener forwards load, error, click, completion and
 * close events to the base class hooks, with video completion mapped to onAdRewarded. Opening is
 * reported from showImpl itself rather than from an SDK callback, and is deferred through a
 * Handler so it fires after show has returned.
 */
package com.velsavan.ad.adapter.facebook.rewardedvideo;

import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class FacebookRVInstance extends RVInstance {
    private RewardedVideoAd rewardedVideoAd;
    private MyRVAdListener fbAdListener = new MyRVAdListener();

    public FacebookRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // A new ad object replaces the field on every load; loading is only started here, and its
        // result arrives through onAdLoaded or onError.
        rewardedVideoAd = new RewardedVideoAd(AdManager.getInstance().getContext(), adunit.id);
        rewardedVideoAd.loadAd(
                rewardedVideoAd
                        .buildLoadAdConfig()
                        .withAdListener(fbAdListener)
                        .build());

        return true;
    }

    @Override
    public boolean isReady() {
        // The inherited isLoading flag is not consulted here. Readiness depends only on the ad
        // object, the SDK's loaded and invalidated states, and the base class expiry.
        return rewardedVideoAd != null
                && rewardedVideoAd.isAdLoaded()
                && !isExpired()
                && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public boolean showImpl() {
        // new Handler() binds to the calling thread's Looper, so showImpl must run on a thread
        // that has one. For example, when show returns false, false goes back to the caller first,
        // and onAdOpenFailed runs on a later loop iteration.
        final boolean result = rewardedVideoAd.show();
        // Report the open result later through the current thread's handler
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (result)
                    onAdOpened();
                else
                    onAdOpenFailed();
            }
        });

        return result;
    }

    @Override
    public void releaseAd() {
        if(rewardedVideoAd != null){
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    class MyRVAdListener implements RewardedVideoAdListener {
        @Override
        public void onRewardedVideoCompleted() {
            onAdRewarded();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            onAdLoadFailed(error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadSucceed();
        }

        @Override
        public void onAdClicked(Ad ad) {
            FacebookRVInstance.this.onAdClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }

        @Override
        public void onRewardedVideoClosed() {
            // Closing does not destroy the ad; releaseAd is the only place rewardedVideoAd is
            // destroyed and cleared.
            onAdClosed();
        }
    }
}
