/*
 * Registers Audience Network as a partner. It builds the Facebook interstitial and rewarded-video
 * instances for ad units whose partner is "facebook". It also initializes the SDK with test mode,
 * data-processing options and test devices. Data-processing options are set at two points: during
 * initialization from the stored consent flag, and again, cleared to an empty list, when consent
 * is later accepted.
 */
package com.velsavan.ad.adapter.facebook.partner;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.facebook.interstitial.FBInterInstance;
import com.velsavan.ad.adapter.facebook.rewardedvideo.FacebookRVInstance;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;
import com.velsavan.core.ZenApp;

public class PartnerInstanceFacebook extends PartnerInstance {
    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // Returns null for a missing unit or listener, or for a unit whose partner field is not
        // exactly "facebook"; the comparison is case-sensitive.
        if(adunit == null || listener == null || !"facebook".equals(adunit.partner))
            return null;
        return new FBInterInstance(adunit, listener, adunitGroup);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if(adunit == null || listener == null || !"facebook".equals(adunit.partner))
            return null;
        return new FacebookRVInstance(adunit, listener, adunitGroup);
    }

    @Override
    public String getPartnerName() {
        return "facebook";
    }

    @Override
    public String getSDKVersion() {
        return "6.2.0";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    protected boolean initialize(AdPartner adPartner, OnInitializeListener listener) {
        // Test mode is on whenever AdManager does not report a production build.
        AdSettings.setTestMode(!AdManager.isProduction());
        //Check user consent: limited data use until it has been given
        if( ZenApp.getInstance().getUserConsent().getHasGotUserConsent() ) {
            AdSettings.setDataProcessingOptions(new String[]{});
        }
        else {
            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        }
        AudienceNetworkAds.initialize(AdManager.getInstance().getActivity().getApplicationContext());
        AdSettings.addTestDevices(AdConfigManager.getInstance().getTestDeviceList());
        // Success is reported to the listener right after the SDK calls return, without waiting
        // for any SDK callback, and the method always returns true.
        if(listener != null)
            listener.onInitialized(true);
        return true;
    }

    @Override
    public void setUserConsentAccepted(String consent) {
        super.setUserConsentAccepted(consent);
        // An empty options array removes the limited-data restriction that initialize applies for
        // users without consent, after the base class has recorded the consent.
        AdSettings.setDataProcessingOptions(new String[]{});
    }

}
