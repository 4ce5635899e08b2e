/*
 * Adapts an AdMob rewarded ad to the RVInstance lifecycle. cacheImpl builds a new RewardedAd for
 * the unit id and starts a load. Two anonymous callbacks pass AdMob load, show and reward events
 * to the base class's hooks. showImpl presents the ad that cacheImpl last created, so cacheImpl
 * has to run first, and releaseAd drops that reference.
 */
package com.velsavan.ad.adapter.admob.rewardedvideo;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class AdMobRVInstance extends RVInstance {

    private RewardedAd rewardedVideoAd;

    /**
     * One callback object serves every load, and on failure it forwards only the AdMob error
     * message.
     */
    private RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            onAdLoadSucceed();
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            onAdLoadFailed(loadAdError.getMessage());
        }
    };

    /**
     * This callback is passed to each show. A failed show is reported as an open failure, and
     * onUserEarnedReward fires the reward hook whatever the reward item's type or amount.
     */
    private RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {
        @Override
        public void onRewardedAdOpened() {
            onAdOpened();
        }

        @Override
        public void onRewardedAdClosed() {
            onAdClosed();
        }

        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {
            onAdRewarded();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            onAdOpenFailed();
        }
    };

    public AdMobRVInstance(Adunit adunit, AdInstanceListener adInstanceListener,
                           AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // Each call replaces the previous ad object, so a later show uses this newest ad even if
        // its load has not finished.
        rewardedVideoAd = new RewardedAd(AdManager.getInstance().getContext(), adunit.id);
        Bundle extras = new Bundle();
        // The extras bundle is tied to the AdMobAdapter class and applies to this request only.
        extras.putString("npa", "0");
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        rewardedVideoAd.loadAd(adRequest, rewardedAdLoadCallback);

        // Returns true as soon as the request starts; the load result arrives later through
        // rewardedAdLoadCallback.
        return true;
    }

    @Override
    public boolean showImpl() {
        // Always reports success here; a show that cannot happen is signalled later through
        // onRewardedAdFailedToShow.
        SpecialsBridge.rewardedAdShow(rewardedVideoAd, AdManager.getInstance().getActivity(), rewardedAdCallback);
        return true;
    }

    @Override
    public void releaseAd() {
        // Only the reference is cleared; no AdMob call is made.
        if (rewardedVideoAd != null) {
            rewardedVideoAd = null;
        }
    }
}
