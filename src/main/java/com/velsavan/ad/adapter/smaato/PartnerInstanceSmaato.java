/*
 * Registers Smaato as an ad partner. initialize starts the Smaato SDK on AdManager's application
 * with error-only logging and HTTPS-only traffic, enables GPS, and then reports success straight
 * away. Each create method builds the matching Smaato banner, interstitial or rewarded instance
 * for ad units whose partner is "smaato", and returns null for any other partner.
 */
package com.velsavan.ad.adapter.smaato;

import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;
import com.smaato.sdk.core.log.LogLevel;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceSmaato extends PartnerInstance {
    @Override
    public String getPartnerName() {
        return "smaato";
    }

    @Override
    public String getSDKVersion() {
        return SmaatoSdk.getVersion();
    }

    @Override
    public boolean getIsReadyToUse() {
        return super.getIsReadyToUse();
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // Log level and HTTPS-only are fixed here and are not read from the partner config.
        Config config = Config.builder().
                setLogLevel(LogLevel.ERROR).
                setHttpsOnly(true).
                build();
        // partner must be non-null and AdManager's activity must already be set, because both are
        // dereferenced here without checks.
        SmaatoSdk.init(AdManager.getInstance().getActivity().getApplication(), config, partner.appId);
        LogTool.i("ZAD:", "Smaato init with id: %s", partner.appId);

        // GPS use is turned on unconditionally, right after init.
        SmaatoSdk.setGPSEnabled(true);

        //回调外部，初始化完成事件
        if(listener!=null){
            listener.onInitialized(true);
        }

        return true;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        // adunit and adunit.partner must be non-null, because equals is called directly on the
        // partner string. The same holds for the two create methods below.
        if (adunit.partner.equals("smaato")) {
            return new SmaatoBannerInstance(adunit, listener);
        } else {
            return null;
        }
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit.partner.equals("smaato")) {
            return new SmaatoInterInstance(adunit, listener, adunitGroup);
        } else {
            return null;
        }
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit.partner.equals("smaato")) {
            return new SmaatoRVInstance(adunit, listener, adunitGroup);
        } else {
            return null;
        }
    }

}
