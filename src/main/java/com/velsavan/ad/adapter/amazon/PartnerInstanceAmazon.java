package com.velsavan.ad.adapter.amazon;

import com.amazon.device.ads.AdRegistration;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

/**
 * Amazon partner. Ads carry no unit id when loading: the app key registered here is what loads
 * them. It builds interstitials and banners only for adunits whose partner is "amazon".
 */
public class PartnerInstanceAmazon extends PartnerInstance {

    @Override
    public String getPartnerName() {
        return "amazon";
    }

    @Override
    public String getSDKVersion() {
        return AdRegistration.getVersion();
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // Without an app id nothing can load, so the partner is rejected and the listener is not
        // called.
        if (partner == null || partner.appId == null) {
            LogTool.e("ZAD:", "AmazonPartner initialize failed, invalid params.");
            return false;
        }

        AdRegistration.setAppKey(partner.appId);
        // Test ads everywhere except in production builds.
        AdRegistration.enableTesting(!AdManager.isProduction());

        if (listener != null) {
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        AdInstance adInstance = null;
        // Returns null unless a listener is present and the ad unit belongs to this partner.
        if (adunit != null && listener != null && "amazon".equals(adunit.partner)) {
            adInstance = new AmazonInterInstance(adunit, listener, adunitGroup);
        }
        return adInstance;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        AdInstance adInstance = null;
        if (adunit != null && listener != null && "amazon".equals(adunit.partner)) {
            adInstance = new AmazonBannerInstance(adunit, listener);
        }
        return adInstance;
    }
}
