package com.velsavan.ad.adapter.applovin.max;

import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.applovin.zone.PartnerInstanceApplovin;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

/**
 * AppLovin MAX partner: the AppLovin SDK started with MAX as its mediation provider. It builds
 * interstitial and rewarded instances for units whose partner is "applovin_max".
 */
public class PartnerInstanceApplovinMax extends PartnerInstanceApplovin {

    @Override
    public String getPartnerName() {
        return "applovin_max";
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // MAX has to be named as the mediation provider before the SDK starts.
        AppLovinSdk.getInstance(AdManager.getInstance().getContext()).setMediationProvider("max");
        return super.initialize(partner, listener);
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
