/*
 * Adapts a Unity Ads placement to the interstitial contract: cacheImpl asks the SDK to load the
 * adunit id, isReady also checks the SDK, and showImpl plays the ad on the current activity. Each
 * instance adds itself as an SDK listener, so every instance hears callbacks for all placements
 * and ignores those whose id differs from its own.
 */
package com.velsavan.ad.adapter.unity.interstitial;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class UnityInterInstance extends InterInstance implements IUnityAdsListener {

    public UnityInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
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
        // Both the base state and the SDK must report ready; either one alone gives false.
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
        // A completed view also reports a reward before closing; skipped or errored finishes only
        // close.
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
