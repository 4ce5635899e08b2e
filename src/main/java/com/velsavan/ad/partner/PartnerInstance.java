package com.velsavan.ad.partner;

import android.app.Application;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

/**
 * One ad network. init() starts the network's SDK through initialize() and records whether it is
 * ready to use; the factories build the network's ad instances and return null for a type it does
 * not serve.
 */
public abstract class PartnerInstance {

    public interface OnInitializeListener {
        void onInitialized(boolean success);
    }

    private boolean isReadyToUse = false;

    public abstract String getPartnerName();

    public abstract String getSDKVersion();

    /**
     * Partners with a higher priority are initialised first.
     */
    public int getPriority() {
        return 0;
    }

    protected abstract boolean initialize(AdPartner partner, OnInitializeListener listener);

    public boolean init(AdPartner partner, final OnInitializeListener listener) {
        return initialize(partner, new OnInitializeListener() {
            @Override
            public void onInitialized(boolean success) {
                isReadyToUse = success;
                if (listener != null) {
                    listener.onInitialized(success);
                }
            }
        });
    }

    public boolean getIsReadyToUse() {
        return isReadyToUse;
    }

    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        return null;
    }

    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        return null;
    }

    public AdInstance createBanner(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        return null;
    }

    public void setUserConsentAccepted(String consentType) {
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallback() {
        return null;
    }
}
