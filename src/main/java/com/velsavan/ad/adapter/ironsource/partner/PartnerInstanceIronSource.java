/*
 * Registers ironSource as an ad partner. It checks the partner config and, for each configured ad
 * type, points ironSource's demand-only listener at the matching connector singleton before
 * starting that ad unit type. It forwards GDPR and CCPA consent and builds interstitial and
 * rewarded-video instances for ad units whose partner is "ironSource". It also relays resume and
 * pause of AdManager's activity to the SDK once the object returned by
 * getActivityLifecycleCallback is registered. The listeners that route SDK events to the
 * connectors are set only inside initialize.
 */
package com.velsavan.ad.adapter.ironsource.partner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.mediationsdk.IronSource;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.ironsource.IronSourceInterPartnerInstanceConnector;
import com.velsavan.ad.adapter.ironsource.IronSourceRVPartnerInstanceConnector;
import com.velsavan.ad.adapter.ironsource.interstitial.IronSourceInterInstance;
import com.velsavan.ad.adapter.ironsource.rewardedvideo.IronSourceRVInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceIronSource extends PartnerInstance implements Application.ActivityLifecycleCallbacks {

    @Override
    public String getPartnerName() {
        return "ironSource";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // A missing config, app id or ad-type list returns false without ever calling the
        // listener.
        if (partner == null || partner.appId == null || partner.adType == null) {
            LogTool.e("ZAD:", "IronSourcePartner, invalid ironsource partner config.");
            return false;
        }

        // Each recognised type sets its listener before calling initISDemandOnly for that unit.
        // Unrecognised strings are skipped, so a list such as ["banner"] starts nothing yet still
        // reports success below.
        for (String adType:partner.adType){
            if(adType.equals("interstitial")){
                IronSource.setISDemandOnlyInterstitialListener(IronSourceInterPartnerInstanceConnector.getInstance().getInterListener());
                IronSource.initISDemandOnly(AdManager.getInstance().getActivity(), partner.appId, IronSource.AD_UNIT.INTERSTITIAL);
            }else if(adType.equals("rewardedVideo")){
                IronSource.setISDemandOnlyRewardedVideoListener(IronSourceRVPartnerInstanceConnector.getInstance().getRVListener());
                IronSource.initISDemandOnly(AdManager.getInstance().getActivity(), partner.appId, IronSource.AD_UNIT.REWARDED_VIDEO);
            }
        }
        // Success is reported as soon as the init calls return, not from an SDK completion
        // callback.
        if(listener!=null){
            listener.onInitialized(true);
        }
        return true;
    }

    @Override
    public void setUserConsentAccepted(String consentType) {
        // Null input and any type other than "gdpr" or "ccpa" are ignored. Each handled type only
        // grants consent and never withdraws it.
        if (consentType == null) {
            return;
        }

        // GDPR
        if (consentType.equals("gdpr")) {
            IronSource.setConsent(true);
        }

        // CCPA
        if (consentType.equals("ccpa")) {
            // For CCPA, consent means setting the do_not_sell metadata to "false".
            IronSource.setMetaData("do_not_sell", "false");
        }
    }

    @Override
    public String getSDKVersion() {
        return "7.0.3.1";
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // Returns null for a null unit, a null listener, or a unit belonging to another partner.
        // The string comparison is written so that a null partner field also yields null.
        if (adunit != null && listener != null && "ironSource".equals(adunit.partner)) {
            return new IronSourceInterInstance(adunit, listener, adunitGroup);
        }

        return null;
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit != null && listener != null && "ironSource".equals(adunit.partner)) {
            return new IronSourceRVInstance(adunit, listener, adunitGroup);
        }

        return null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Only the activity held by AdManager is forwarded. Resume events from any other activity
        // are ignored, and onActivityPaused filters the same way.
        if (activity == AdManager.getInstance().getActivity()) {
            IronSource.onResume(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == AdManager.getInstance().getActivity()) {
            IronSource.onPause(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        // Returns this object, so the same instance receives the lifecycle events it filters
        // above.
        return this;
    }
}
