/*
 * Adapts one rewarded-video ad unit to ironSource's demand-only rewarded mode. Loading, readiness
 * and showing are each delegated to the shared IronSourceRVPartnerInstanceConnector singleton,
 * with this instance passed as the argument. The connector holds the ironSource-side state for
 * each instance.
 */
package com.velsavan.ad.adapter.ironsource.rewardedvideo;

import com.velsavan.ad.adapter.ironsource.IronSourceRVPartnerInstanceConnector;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class IronSourceRVInstance extends RVInstance {
    public IronSourceRVInstance(Adunit adunit, AdInstanceListener adInstanceListener, AdunitGroup adunitGroup) {
        super(adunit, adInstanceListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        return IronSourceRVPartnerInstanceConnector.getInstance().cache(this);
    }

    @Override
    public void releaseAd() {

    }

    @Override
    public boolean isReady() {
        // The ad counts as ready only when both the base class and the connector agree.
        // Short-circuiting skips the connector call whenever the base class says no.
        return super.isReady() && IronSourceRVPartnerInstanceConnector.getInstance().isReady(this);
    }

    @Override
    protected boolean showImpl() {
        return IronSourceRVPartnerInstanceConnector.getInstance().show(this);
    }

}
