/*
 * Loads and shows ByteDance rewarded video ads through the TTAdNative shared with
 * BDGlobalInterInstance. cacheImpl builds an ad slot with a fixed reward name and amount, the user
 * id from AdManager and the current orientation. When the ad object arrives it is stored and its
 * interaction listener is wired. Success is reported once the video is cached. A verified reward
 * triggers onAdRewarded. On close the stored ad is cleared at once, but onAdClosed is delayed by
 * 300 ms through a Handler. isReady requires a stored ad, so it turns false as soon as the ad
 * closes.
 */
package com.velsavan.ad.adapter.bytedance.rewardedvideo;

import android.content.res.Configuration;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.bytedance.interstitial.BDGlobalInterInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class BDGlobalRVInstance extends RVInstance {

    private TTRewardVideoAd rewardedVideoAd;

    public BDGlobalRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
        // Starts empty, so isReady is false until a load stores an ad.
        rewardedVideoAd = null;
    }

    @Override
    public boolean cacheImpl() {

        // As in the interstitial adapter, only landscape maps to 2 and any other orientation
        // requests a vertical ad (1).
        int orientation = AdManager.getInstance().getActivity().getResources().getConfiguration().orientation;
        //穿山甲广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adunit.id)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true) //是否支持deeplink点击
                .setRewardName("Reward") //奖励的名称
                .setRewardAmount(1) //给用户的奖励数量
                .setUserID(AdManager.getInstance().getUserId())//用户id
                .setMediaExtra("media_extra") //附加参数
                // 1: vertical, 2: horizontal
                .setOrientation(orientation != Configuration.ORIENTATION_LANDSCAPE ? 1 : 2)
                .build();

        // Reuses the statically held native from the interstitial adapter, so one TTAdNative
        // serves both ad types.
        BDGlobalInterInstance.getTTAdNative().loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogTool.e("ZAD:","loadRewardVideoAd for " + adunit.id + " failed with error, code:" + code + " message: " + message);
                onAdLoadFailed(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                // Stored as soon as the ad object arrives, before onRewardVideoCached reports
                // success.
                rewardedVideoAd = ad;
                rewardedVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //激励视频广告打开
                        onAdOpened();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //点击激励广告
                    }

                    @Override
                    public void onAdClose() {
                        //激励视频广告关闭
                        LogTool.e("ZAD:", "Bytedance RV onAdClose, wait 300ms then notify adclose");
                        // Cleared before the delayed notification, so isReady already reports
                        // false during the 300 ms before onAdClosed runs.
                        rewardedVideoAd = null;
                        // The no-argument Handler binds to the looper of the thread running this
                        // callback, so onAdClosed runs on that same thread 300 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onAdClosed();
                            }
                        },300);
                    }

                    @Override
                    public void onVideoComplete() {
                        //激励视频广告视频播放完成
                    }

                    @Override
                    public void onVideoError() {
                        //激励视频广告视频播放失败
                    }

                    // The amount and name are only logged; onAdRewarded is called without them.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //转化验证的返回
                        LogTool.e("ZAD:", "Bytedance RV onRewardVerify, verified:" + rewardVerify + " code: " + rewardAmount + " message: " + rewardName);
                        // Only a verified reward reaches onAdRewarded.
                        if (rewardVerify) {
                            onAdRewarded();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        //激励视频广告视频跳过
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Success waits until the video is cached, not merely until the ad object arrives.
                onAdLoadSucceed();
            }
        });
        return true;
    }

    @Override
    public boolean isReady() {
        // Needs both a stored ad and the base class readiness; a closed ad has already been
        // cleared.
        return rewardedVideoAd != null && super.isReady();
    }

    @Override
    protected boolean showImpl() {
        // Shown on AdManager's current activity, which may differ from the activity used for
        // loading.
        rewardedVideoAd.showRewardVideoAd(AdManager.getInstance().getCurrentActivity());
        return true;
    }

    @Override
    public void releaseAd() {
        // Cleared without a null check; assigning null again has no further effect.
        rewardedVideoAd = null;
    }
}
