/*
 * Vungle interstitial that hands loading, readiness and showing to the shared Vungle connector,
 * passing itself; AdInstance keeps the load state around these hooks.
 */
package com.velsavan.ad.adapter.vungle.interstitial;

import com.velsavan.ad.adapter.vungle.VunglePartnerInstanceConnector;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

/**
 * Vungle interstitial adapter. Loading, readiness and showing all go through the shared Vungle
 * connector, which receives this instance.
 */
public class VungleInterInstance extends InterInstance {
    public VungleInterInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // AdInstance.cache() has already set isLoading before this call, and clears it again if
        // this returns false.
        return VunglePartnerInstanceConnector.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public boolean isReady() {
        // Needs both the base state (loaded, not loading, unexpired) and the connector's answer;
        // show() checks this first.
        return super.isReady() && VunglePartnerInstanceConnector.getInstance().isReady(this);
    }

    @Override
    protected boolean showImpl() {
        return VunglePartnerInstanceConnector.getInstance().show(this);
    }

}
