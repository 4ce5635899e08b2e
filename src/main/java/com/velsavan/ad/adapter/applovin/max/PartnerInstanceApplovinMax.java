package com.velsavan.ad.adapter.applovin.max;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

/**
 * AppLovin MAX partner. It builds interstitial and rewarded instances for units whose partner is
 * "applovin_max".
 */
public class PartnerInstanceApplovinMax extends PartnerInstance {

    @Override
    public String getPartnerName() {
        return "applovin_max";
    }

    @Override
    public String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    protected boolean initialize(AdPartner partner, final OnInitializeListener listener) {
        // MAX has to be named as the mediation provider before the SDK starts.
        AppLovinSdk.getInstance(AdManager.getInstance().getContext()).setMediationProvider("max");
        AppLovinSdk.initializeSdk(AdManager.getInstance().getContext(), new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                if (listener != null) {
                    listener.onInitialized(true);
                }
            }
        });
        return true;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // A null unit, a null listener or another partner's unit yields null.
        if (adunit == null || listener == null || !"applovin_max".equals(adunit.partner)) {
            return null;
        }
        return new ApplovinMaxInterInstance(adunit, listener, adunitGroup);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit == null || listener == null || !"applovin_max".equals(adunit.partner)) {
            return null;
        }
        return new ApplovinMaxRVInstance(adunit, listener, adunitGroup);
    }
}
