/*
 * Adapts a Unity Ads placement to the rewarded video contract. cacheImpl loads by adunit id,
 * isReady folds in the SDK's readiness, and showImpl shows the ad on the current activity. Each
 * instance registers itself as an SDK listener, so all instances receive every placement's
 * callbacks and drop those for other ids.
 */
package com.velsavan.ad.adapter.unity.rewardedvideo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class UnityRVInstance extends RVInstance implements IUnityAdsListener {

    public UnityRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
        super(adunit, listener, adgroup);
        UnityAds.addListener(this);
    }

    @Override
    public boolean cacheImpl() {
        UnityAds.load(adunit.id);
        return true;
    }

    @Override
    public boolean isReady() {
        // Returns false unless both the base instance and the SDK consider this placement ready.
        return super.isReady() && UnityAds.isReady(adunit.id);
    }

    @Override
    public boolean showImpl() {
        UnityAds.show(AdManager.getInstance().getCurrentActivity(), adunit.id);
        return true;
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public void onUnityAdsReady(String placementId) {
        if (!placementId.equals(adunit.id)) {
            return;
        }
        onAdLoadSucceed();
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (!placementId.equals(adunit.id)) {
            return;
        }
        onAdOpened();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        if (!placementId.equals(adunit.id)) {
            return;
        }
        // Only a COMPLETED finish grants the reward, and it is reported before onAdClosed; a
        // skipped view just closes.
        if (finishState == UnityAds.FinishState.COMPLETED) {
            onAdRewarded();
        }
        onAdClosed();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        LogTool.e("ZAD:", "Unity Ads error: " + error +
                " message: " + message);
    }
}
