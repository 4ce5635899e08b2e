/*
 * Registers AdMob as an ad partner that reports its name, priority and SDK version. It initializes
 * the Mobile Ads SDK with the app activity and applies the configured test device ids to the
 * global request configuration. The factory methods build interstitial, rewarded-video and two
 * banner variants, but only for ad units whose partner is "admob", and return null otherwise.
 * initialize does not read its AdPartner argument and returns true.
 */
package com.velsavan.ad.adapter.admob.partner;

import com.google.android.gms.ads.MobileAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.admob.banner.AdMobBannerInstanceV1;
import com.velsavan.ad.adapter.admob.banner.AdMobBannerInstanceV2;
import com.velsavan.ad.adapter.admob.interstitial.AdMobInterInstance;
import com.velsavan.ad.adapter.admob.rewardedvideo.AdMobRVInstance;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;
import com.velsavan.core.util.Utils;

import java.util.List;

public class PartnerInstanceAdmob extends PartnerInstance {

    @Override
    public String getPartnerName() {
        return "admob";
    }

    @Override
    public int getPriority() {
        // Returns 0, where the AdColony partner returns 3; how these values are ordered is decided
        // by the caller.
        return 0;
    }

    @Override
    public String getSDKVersion() {
        // Any exception while reading the version string yields an empty string instead of
        // propagating.
        try {
            return MobileAds.getVersionString();
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // No completion listener is passed, so the method carries on without waiting for SDK
        // initialization to finish.
        MobileAds.initialize(AdManager.getInstance().getActivity());
        List<String> testDevices = AdConfigManager.getInstance().getTestDeviceList();
        // On an emulator, one fixed test device id is appended to the configured list before it is
        // applied.
        if(Utils.isEmulator()) {
            testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");    // emulator test device id
        }
        // The current configuration is copied into a builder, so only the test device ids change
        // and other request settings keep their values.
        MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDevices).build());

        // Success is reported synchronously, straight after the configuration is set.
        if(listener != null) {
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        AdInstance adInstance = null;
        // Returns null for a null unit or listener, or for a unit whose partner field is not
        // exactly "admob".
        if(adunit != null && listener != null && "admob".equals(adunit.partner)) {
            adInstance = new AdMobInterInstance(adunit, listener, adunitGroup);
        }
        return adInstance;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        AdInstance adInstance = null;
        if(adunit != null && listener != null && "admob".equals(adunit.partner)) {
            adInstance = new AdMobRVInstance(adunit, listener, adunitGroup);
        }
        return adInstance;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        AdInstance adInstance = null;
        if(adunit != null && listener != null && "admob".equals(adunit.partner)) {
            adInstance = new AdMobBannerInstanceV2(adunit, listener);
        }
        return adInstance;
    }

    @Override
    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        AdInstance adInstance = null;
        if(adunit != null && listener != null && "admob".equals(adunit.partner)) {
            // This banner factory builds the V1 class; the choice between createBanner and
            // createBannerV2 is made by the caller.
            adInstance = new AdMobBannerInstanceV1(adunit, listener);
        }
        return adInstance;
    }
}
