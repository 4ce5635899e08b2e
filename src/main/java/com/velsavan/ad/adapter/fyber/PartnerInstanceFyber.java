/*
 * Registers the Fyber marketplace SDK as a partner. It builds the Fyber interstitial and
 * rewarded-video instances for ad units whose partner is "fyber", and initializes the SDK with the
 * partner's app id. It also maps consent names onto the SDK's GDPR and US privacy settings.
 */
package com.velsavan.ad.adapter.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceFyber extends PartnerInstance {
    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // Only an exact, case-sensitive "fyber" partner value yields an instance; any other value
        // returns null.
        if(adunit.partner.equals("fyber")){
            return new FyberInterInstance(adunit, listener, adunitGroup);
        }else{
            return null;
        }
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if(adunit.partner.equals("fyber")){
            return new FyberRVInstance(adunit, listener, adunitGroup);
        }else{
            return null;
        }
    }

    @Override
    public String getPartnerName() {
        return "fyber";
    }

    @Override
    public String getSDKVersion() {
        return InneractiveAdManager.getVersion();
    }

    @Override
    protected boolean initialize(AdPartner adPartner, OnInitializeListener initListener) {
        // Returns true immediately. The real outcome reaches the listener later through the SDK
        // callback, and it is reported as true only for the SUCCESSFULLY status.
        InneractiveAdManager.initialize(AdManager.getInstance().getActivity(), adPartner.appId, new OnFyberMarketplaceInitializedListener() {
            @Override
            public void onFyberMarketplaceInitialized(FyberInitStatus fyberInitStatus) {
                if(initListener != null)
                    initListener.onInitialized(fyberInitStatus == FyberInitStatus.SUCCESSFULLY);
            }
        });
        return true;
    }

    @Override
    public void setUserConsentAccepted(String consent) {
        // Null consent is ignored. Only "gdpr" and "ccpa" change SDK state, and any other value
        // does nothing.
        if(consent == null)
            return;
        if(consent.equals("gdpr"))
            InneractiveAdManager.setGdprConsent(true);
        if(consent.equals("ccpa")) {
            InneractiveAdManager.setUSPrivacyString("1YNN");
        }
    }
}
