/*
 * Registers InMobi as an ad partner. initialize starts the InMobi SDK with the partner's account
 * id and a consent object, and reports the asynchronous result through the given listener. The
 * create methods return an InMobi interstitial, rewarded-video or banner instance only when the ad
 * unit's partner field is exactly "inmobi"; in every other case they return null. The name and the
 * priority are fixed values.
 */
package com.velsavan.ad.adapter.inmobi.partner;

import android.util.Log;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.inmobi.banner.InMobiBannerInstance;
import com.velsavan.ad.adapter.inmobi.interstitial.InmobiInterInstance;
import com.velsavan.ad.adapter.inmobi.rewardedvideo.InmobiRVInterInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerInstanceInMobi extends PartnerInstance {

    @Override
    public String getSDKVersion() {
        return InMobiSdk.getVersion();
    }

    @Override
    protected boolean initialize(AdPartner partner, final OnInitializeListener listener) {
        // Without an account id the SDK cannot be started. Returning false here means
        // initialization was not attempted, and the listener is never called.
        if (partner == null || partner.accountId == null) {
            LogTool.e("ZAD:", "Invalid partner param.");
            return false;
        }

        // Consent is always sent with gdpr_consent_available set to true and gdpr set to "1",
        // whatever the user actually chose.
        final JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the application context of the current activity, so AdManager must already hold an
        // activity at this point.
        InMobiSdk.init(AdManager.getInstance().getActivity().getApplicationContext(), partner.accountId, consentObject, new SdkInitializationListener() {
            @Override
            public void onInitializationComplete(Error error) {
                // A non-null Error means failure. The listener, if one was given, is told false;
                // otherwise it is told true.
                if (null != error) {
                    Log.e("ZAD:", "InMobi initialization failed with error: " + error.getMessage());
                    if (listener != null) {
                        listener.onInitialized(false);
                    }
                } else {
                    if (listener != null) {
                        listener.onInitialized(true);
                    }
                }
            }
        });

        // True means initialization has started, not that it succeeded; the real result arrives
        // later in onInitializationComplete.
        return true;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener adListener, AdunitGroup adunitGroup) {
        // A null ad unit or a null listener gives null rather than an instance.
        if (adunit == null || adListener == null) {
            return null;
        }

        // The comparison is case-sensitive and null-safe, so a null partner or "InMobi" also gives
        // null.
        if ("inmobi".equals(adunit.partner)) {
            return new InmobiInterInstance(adunit, adListener, adunitGroup);
        }
        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener adListener, AdunitGroup adunitGroup) {
        if (adunit == null || adListener == null) {
            return null;
        }

        if ("inmobi".equals(adunit.partner)) {
            return new InmobiRVInterInstance(adunit, adListener, adunitGroup);
        }
        return null;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener adListener) {
        if (adunit == null || adListener == null) {
            return null;
        }

        if ("inmobi".equals(adunit.partner)) {
            // Banners take no AdunitGroup, unlike the interstitial and rewarded-video instances.
            return new InMobiBannerInstance(adunit, adListener);
        }
        return null;
    }

    @Override
    public String getPartnerName() {
        return "inmobi";
    }

    @Override
    public int getPriority() {
        return 5;
    }
}
