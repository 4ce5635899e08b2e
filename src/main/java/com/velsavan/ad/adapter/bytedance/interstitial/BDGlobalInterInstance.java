/*
 * Loads ByteDance full-screen video ads and shows them as interstitials. One TTAdNative, built
 * lazily from the application context, is held statically and handed out through getTTAdNative;
 * the rewarded video adapter loads its ads through it as well. cacheImpl builds an ad slot matched
 * to the current screen orientation and requests a full-screen video. The ad is stored and its
 * show and close events are wired when the ad object arrives, but success is reported only once
 * the video is cached. isReady checks for a stored ad, and releaseAd drops it.
 */
package com.velsavan.ad.adapter.bytedance.interstitial;

import android.content.res.Configuration;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class BDGlobalInterInstance extends InterInstance {

    private TTFullScreenVideoAd interstitialAd;

    /**
     * Created on first use and then reused by every caller, including BDGlobalRVInstance.
     */
    private static TTAdNative ttAdNative = null;

    public static TTAdNative getTTAdNative() {
        if (ttAdNative == null) {
            // Built from the application context, so the cached native does not hold on to the
            // current activity.
            ttAdNative = TTAdSdk.getAdManager().createAdNative(AdManager.getInstance().getActivity().getApplicationContext());
        }
        return ttAdNative;
    }

    public BDGlobalInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {

        // Read once at request time; only ORIENTATION_LANDSCAPE maps to 2, so portrait or an
        // undefined orientation both request a vertical ad (1).
        int orientation = AdManager.getInstance().getActivity().getResources().getConfiguration().orientation;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adunit.id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                // 1: vertical, 2: horizontal
                .setOrientation(orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2)
                .build();

        getTTAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // The unit id, code and message are logged, but only the message is passed on to
                // the base class.
                LogTool.e("ZAD:","loadFullScreenVideoAd for " + adunit.id + " failed with error, code:" + code + " message: " + message);
                onAdLoadFailed(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                // Stored as soon as the ad object arrives, before the cache callback below reports
                // success.
                interstitialAd = ad;

                //广告交互监听器
                interstitialAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Only show and close are forwarded; bar clicks, completion and skips are
                        // ignored.
                        onAdOpened();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        onAdClosed();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                // Success is reported once the video is cached, not when the ad object is first
                // received.
                onAdLoadSucceed();
            }
        });
        return true;
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && super.isReady();
    }

    @Override
    protected boolean showImpl() {
        // Shown on AdManager's current activity, which may differ from the activity used while
        // loading.
        interstitialAd.showFullScreenVideoAd(AdManager.getInstance().getCurrentActivity());
        return true;
    }

    @Override
    public void releaseAd() {
        // After this, isReady reports false until a later load stores an ad.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
