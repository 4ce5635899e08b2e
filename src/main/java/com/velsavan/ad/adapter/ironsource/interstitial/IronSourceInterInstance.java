/*
 * Adapts one interstitial ad unit to ironSource's demand-only interstitial mode. Loading,
 * readiness and showing are each passed to the shared IronSourceInterPartnerInstanceConnector
 * singleton, with this instance as the argument. The connector therefore holds whatever
 * per-instance state ironSource needs.
 */
package com.velsavan.ad.adapter.ironsource.interstitial;

import com.velsavan.ad.adapter.ironsource.IronSourceInterPartnerInstanceConnector;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class IronSourceInterInstance extends InterInstance {
    public IronSourceInterInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return IronSourceInterPartnerInstanceConnector.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public boolean isReady() {
        // Both checks must pass. Because of short-circuit evaluation, the connector is queried
        // only when the base class already reports ready.
        return super.isReady() && IronSourceInterPartnerInstanceConnector.getInstance().isReady(this);
    }

    @Override
    protected boolean showImpl() {
        return IronSourceInterPartnerInstanceConnector.getInstance().show(this);
    }

}
