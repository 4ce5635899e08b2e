/*
 * Adapts an AdColony rewarded video, which the SDK loads as an interstitial, to the RVInstance
 * lifecycle. Load and show events arrive through a per-request listener, but rewards arrive
 * through one SDK-wide reward listener. So each instance records itself at construction in a
 * static map keyed by its unit id, which is the zone id. The shared listener then looks the
 * instance up by the reward's zone id. PartnerInstanceAdColony installs that listener during
 * initialize.
 */
package com.velsavan.ad.adapter.adcolony.rewardedvideo;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接受回调和AdColonyInterstitialListener不一样，需要独立实现AdColonyRewardListener
 * 需要在instance内部用一个外部静态map来保存for各个instance的referrences
 */

public class AdColonyRVInstance extends RVInstance {

    /**
     * Static and concurrent because the reward callback is shared by all instances; each zone id
     * maps to the most recently constructed instance for it.
     */
    private static Map<String, AdColonyRVInstance> rvInstanceMap = new ConcurrentHashMap<>();

    /**
     * Built on the first getRewardListener call and reused afterwards.
     */
    private static AdColonyRewardListener rewardListener = null;

    public static AdColonyRewardListener getRewardListener() {
        // The first call creates the listener; every later call returns that same object.
        if(rewardListener == null) {
            rewardListener = new AdColonyRewardListener() {
                @Override
                public void onReward(AdColonyReward reward) {
                    String zoneId = reward.getZoneID();
                    // A reward for a zone with no registered instance is dropped.
                    if(rvInstanceMap.containsKey(zoneId)) {
                        AdColonyRVInstance instance = rvInstanceMap.get(zoneId);
                        // A reward marked unsuccessful (the video was not completed) earns nothing.
                        if (instance != null && reward.success()) {
                            // 用户获取到奖励了，通知外部
                            instance.onAdRewarded();
                        }
                    }
                }
            };
        }
        return rewardListener;
    }

    private AdColonyInterstitial rewardedVideoAd;

    public AdColonyRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
        // Registering in the constructor lets a reward reach this instance from creation on; a
        // later instance with the same unit id overwrites this entry.
        rvInstanceMap.put(adunit.id, this);
    }

    @Override
    public boolean cacheImpl() {
        // The request's return value is not used, so cacheImpl reports true and a failed load
        // surfaces only through onRequestNotFilled.
        AdColony.requestInterstitial(adunit.id, new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                rewardedVideoAd = ad;
                onAdLoadSucceed();
            }
            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                super.onRequestNotFilled(zone);
                // For zone "z1" the failure reason reads "adcolony zone z1 load failed".
                onAdLoadFailed("adcolony zone " + zone.getZoneID() + " load failed");
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                super.onClosed(ad);
                onAdClosed();
            }
            @Override
            public void onClicked(AdColonyInterstitial ad) {
                super.onClicked(ad);
                onAdClicked();
            }
            @Override
            public void onOpened(AdColonyInterstitial ad) {
                super.onOpened(ad);
                onAdOpened();
            }
        });

        return true;
    }

    @Override
    public boolean isReady() {
        // Uses the same rule as the interstitial: a filled ad, not expired, and ready by the base
        // class.
        return rewardedVideoAd != null && !rewardedVideoAd.isExpired() && super.isReady();
    }

    @Override
    protected boolean showImpl() {

        return rewardedVideoAd.show();
    }

    @Override
    public void releaseAd() {
        if(rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            // Clearing the field makes isReady false until the next fill; the zone map entry stays
            // in place.
            rewardedVideoAd = null;
        }
    }
}
