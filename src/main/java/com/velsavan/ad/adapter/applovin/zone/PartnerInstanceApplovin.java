/*
 * Starts the AppLovin SDK with AdManager's application context and builds zone interstitials.
 * PartnerInstanceApplovinMax extends it and runs this initialize after it sets MAX as the
 * mediation provider.
 */
package com.velsavan.ad.adapter.applovin.zone;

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
 * AppLovin partner with zone-based interstitials, for units whose partner is "applovin".
 */
public class PartnerInstanceApplovin extends PartnerInstance {

    /**
     * Must equal both the config's partner name and adunit.partner, or AdManager skips the partner
     * and no units are built.
     */
    @Override
    public String getPartnerName() {
        return "applovin";
    }

    @Override
    public String getSDKVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    protected boolean initialize(AdPartner partner, final OnInitializeListener listener) {
        // Returns true at once without reading the AdPartner config; the listener hears success
        // only when the SDK calls back and never hears a failure from here.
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
        if (adunit == null || listener == null || !"applovin".equals(adunit.partner)) {
            return null;
        }
        return new ApplovinInterInstance(adunit, listener, adunitGroup);
    }
}
