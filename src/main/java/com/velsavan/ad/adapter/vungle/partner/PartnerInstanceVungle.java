/*
 * Plugs the Vungle SDK into the partner framework. initialize checks the config and skips x86
 * devices. If the SDK is already running, it reports success through a posted callback; otherwise
 * it starts SDK init and passes the outcome to the listener. The boolean that initialize returns
 * only says whether initialization went ahead, because the real result reaches the listener later.
 * Consent updates, the partner name and factory methods for interstitial and rewarded-video
 * instances complete the adapter. Both factories accept only adunits whose partner is "vungle".
 */
package com.velsavan.ad.adapter.vungle.partner;

import android.os.Build;
import android.os.Handler;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.vungle.interstitial.VungleInterInstance;
import com.velsavan.ad.adapter.vungle.rewardedvideo.VungleRVInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceVungle extends PartnerInstance {

    public PartnerInstanceVungle() {

    }

    @Override
    protected boolean initialize(AdPartner partnerConfig,  final OnInitializeListener listener) {
        // The appId is required because it goes straight to the SDK init call.
        if (partnerConfig == null || partnerConfig.appId == null) {
            LogTool.e("ZAD:", "Vungle invalid partner config.");
            return false;
        }

        // This is an exact match on the device name, so only devices reporting "x86" are skipped.
        if (Build.DEVICE.equals("x86")) {
            // VungleSDK is not suitable to initialize on simulate devices.
            LogTool.e("ZAD:", "Vungle is not suitable to initialize on simulator devices.");
            return false;
        }

        if (Vungle.isInitialized()) {
            LogTool.e("ZAD:", "Vungle is already initialized.");

            // callback posted to the current thread's looper.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInitialized(true);
                    }
                }
            });

            return true;
        }

        LogTool.e("ZAD:", "Vungle init...");

        // Takes the application context from AdManager's activity, so an activity must already be
        // set before initialization.
        Vungle.init(partnerConfig.appId, AdManager.getInstance().getActivity().getApplicationContext(),
                new InitCallback() {

            @Override
            public void onSuccess() {
                LogTool.e("ZAD:", "Vungle init succeed");
                if (listener != null) {
                    listener.onInitialized(true);
                }
            }

            @Override
            public void onError(VungleException exception) {
                LogTool.e("ZAD:", "Vungle init failed : " + exception.getLocalizedMessage());

                if (listener != null) {
                    listener.onInitialized(false);
                }
            }

            @Override
            public void onAutoCacheAdAvailable(final String placementId) {
                // Auto-cached placements are only logged; no load event reaches any instance from
                // here.
                LogTool.e("ZAD:", "Vungle auto cached : " + placementId);
            }
        });

        return true;
    }

    @Override
    public void setUserConsentAccepted(String privacy) {
        // A null value or an unknown value leaves consent unchanged; a given string can match at
        // most one of the two checks below.
        if (privacy == null) {
            return;
        }
        if (privacy.equals("gdpr")) {
            // The GDPR opt-in is recorded against the consent message version the SDK currently
            // reports.
            String consentMessageVersion = Vungle.getConsentMessageVersion();
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, consentMessageVersion);
        }
        if (privacy.equals("ccpa")) {
            // CCPA opt-in needs no message version, unlike the GDPR path.
            Vungle.updateCCPAStatus(Vungle.Consent.OPTED_IN);
        }
    }

    @Override
    public String getSDKVersion() {
        return "6.8.1";
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup matchedGroup) {
        // A null adunit, a null listener or another partner name gives null, so no instance is
        // created.
        if (adunit != null && adInstanceListener != null && "vungle".equals(adunit.partner)) {
            return new VungleInterInstance(adunit, adInstanceListener, matchedGroup);

        } else {
            return null;
        }
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup matchedGroup) {
        // Uses the same acceptance rule as createInterstitial, but builds a rewarded-video
        // instance.
        if (adunit != null && adInstanceListener != null && "vungle".equals(adunit.partner)) {
            return new VungleRVInstance(adunit, adInstanceListener, matchedGroup);

        } else {
            return null;
        }
    }

    @Override
    public String getPartnerName() {
        return "vungle";
    }

}
