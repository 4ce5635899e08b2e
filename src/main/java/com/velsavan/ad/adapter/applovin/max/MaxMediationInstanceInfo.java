package com.velsavan.ad.adapter.applovin.max;

import com.applovin.mediation.MaxAd;
import com.velsavan.ad.model.bo.AdMediationInstanceInfo;

/**
 * The network and adunit of the last MAX ad an instance heard about.
 */
public class MaxMediationInstanceInfo extends AdMediationInstanceInfo {

    public void updateInfoByMaxAd(MaxAd maxAd) {
        // A null ad keeps the previous values.
        if (maxAd == null) {
            return;
        }
        networkName = maxAd.getNetworkName();
        adunitId = maxAd.getAdUnitId();
    }
}
