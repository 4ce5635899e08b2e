/*
 * Registers Unity Ads as a partner. It initializes the SDK with the partner's app id and builds
 * Unity-backed interstitial, rewarded video and banner instances for adunits whose partner field
 * is "unity". Initialization returns false early when the config is missing or the device is
 * unsupported.
 */
package com.velsavan.ad.adapter.unity.partner;

import com.unity3d.ads.UnityAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.unity.banner.UnityBannerInstance;
import com.velsavan.ad.adapter.unity.interstitial.UnityInterInstance;
import com.velsavan.ad.adapter.unity.rewardedvideo.UnityRVInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceUnity extends PartnerInstance {
    @Override
    public String getSDKVersion() {
        return UnityAds.getVersion();
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        if (partner == null || partner.appId == null) {
            LogTool.e("ZAD:", "UnityPartner invalid partner config.");
            return false;
        }
        if (UnityAds.isSupported() == false) {
            LogTool.e("ZAD:", "UnityPartner can not initialize. Device is unsupported.");
            return false;
        }
        // Test mode is on whenever the app is not in production, and the last flag enables
        // per-placement loading, which matches the UnityAds.load calls in the instances. Success
        // is reported to the listener right after this call returns, not when the SDK finishes
        // initializing.
        UnityAds.initialize(AdManager.getInstance().getActivity(), partner.appId, !AdManager.isProduction(), true);
        if (listener != null) {
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
        // Putting the literal first makes a missing partner yield null instead of an exception;
        // the same check guards each factory method.
        if ("unity".equals(adunit.partner)) {
            return new UnityInterInstance(adunit, listener, adgroup);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
        if ("unity".equals(adunit.partner)) {
            return new UnityRVInstance(adunit, listener, adgroup);
        }
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        if ("unity".equals(adunit.partner)) {
            return new UnityBannerInstance(adunit, listener);
        }
        return null;
    }

    @Override
    public String getPartnerName() {
        return "unity";
    }

    @Override
    public int getPriority() {
        return 3;
    }

}
