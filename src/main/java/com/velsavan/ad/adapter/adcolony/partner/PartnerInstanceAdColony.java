/*
 * Registers AdColony as an ad partner that reports its name, priority and SDK version. It
 * configures the SDK from the partner's app id and zone list, and builds interstitial or
 * rewarded-video instances for ad units tagged "adcolony". initialize has to run before instances
 * cache, because it configures the SDK and installs the single shared reward listener.
 * AdColonyRVInstance uses that listener to route rewards by zone id. Consent handling reacts only
 * to the "gdpr" regulation.
 */
package com.velsavan.ad.adapter.adcolony.partner;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.adcolony.interstitial.AdColonyInterInstance;
import com.velsavan.ad.adapter.adcolony.rewardedvideo.AdColonyRVInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceAdColony extends PartnerInstance {

    @Override
    public String getPartnerName() {
        return "adcolony";
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getSDKVersion() {
        return AdColony.getSDKVersion();
    }

    @Override
    protected boolean initialize(AdPartner partnerInfo, OnInitializeListener listener) {
        // If any piece is missing, the method returns false without touching the SDK or calling
        // the listener.
        if (partnerInfo == null || partnerInfo.appId == null || partnerInfo.zones == null) {    // check params
            LogTool.e("ZAD:", "AdColonyPartner initialize failed, invalid params.");
            return false;
        }

        // The array is sized to the zone list so toArray fills it in place; zones ["a","b"] become
        // a two-element array of zone ids.
        String[] zoneIdStrings = new String[partnerInfo.zones.size()];
        AdColony.configure(AdManager.getInstance().getActivity(), partnerInfo.appId, partnerInfo.zones.toArray(zoneIdStrings));
        // One listener serves every rewarded instance and finds the right one by the reward's zone
        // id.
        AdColony.setRewardListener(AdColonyRVInstance.getRewardListener());

        // Success is reported right after configure returns, without waiting for any SDK callback.
        if (listener != null) {
            listener.onInitialized(true);
        }

        return true;
    }

    /**
     * @param regulation : consent regulation name, only "gdpr" is handled
     */
    @Override
    public void setUserConsentAccepted(String regulation) {
        // The comparison is case-sensitive, so "GDPR" or any other name leaves the app options
        // unchanged.
        if (regulation != null && regulation.equals("gdpr")) {
            AdColony.setAppOptions( new AdColonyAppOptions()
                    .setGDPRConsentString("1")
                    .setGDPRRequired(true)
            );
        }
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        AdInstance adInstance = null;
        // Returns null for a null unit or listener, or for a unit whose partner field is not
        // exactly "adcolony".
        if (adunit != null && listener != null && "adcolony".equals(adunit.partner)) {
            adInstance = new AdColonyInterInstance (adunit, listener, adunitGroup);
        }
        return adInstance;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        AdInstance adInstance = null;
        // Uses the same guard as createInterstitial; the new rewarded instance registers itself in
        // the shared zone map when constructed.
        if (adunit != null && listener != null && "adcolony".equals(adunit.partner)) {
            adInstance = new AdColonyRVInstance(adunit, listener, adunitGroup);
        }
        return adInstance;
    }

}
