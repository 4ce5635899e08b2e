/*
 * Connects ironSource demand-only interstitials to the shared PartnerInstanceConnector base. Its
 * instance methods load, check and show ads by the AdInstance's ad unit id. Any exception from the
 * SDK is turned into false. One lazily created listener receives every ironSource callback, each
 * keyed by instanceId, and hands that id to the matching base-class method. In this way all
 * interstitial instances share one connector and one listener.
 */
package com.velsavan.ad.adapter.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

public class IronSourceInterPartnerInstanceConnector extends PartnerInstanceConnector {

    /**
     * The single connector, created on the first getInstance call.
     */
    private static IronSourceInterPartnerInstanceConnector instance;

    /**
     * One listener serves every ad unit; callbacks are told apart by instanceId, not by separate
     * listener objects.
     */
    private ISDemandOnlyInterstitialListener interListener;

    private IronSourceInterPartnerInstanceConnector() {

    }

    public static IronSourceInterPartnerInstanceConnector getInstance() {
        if (instance == null) {
            instance = new IronSourceInterPartnerInstanceConnector();
        }
        return instance;
    }

    public ISDemandOnlyInterstitialListener getInterListener() {
        // Built once and then reused, so every caller gets the same listener object.
        if (interListener == null) {
            interListener = new ISDemandOnlyInterstitialListener() {
                @Override
                public void onInterstitialAdReady(String instanceId) {
                    onAdLoadSucceed(instanceId);
                }

                @Override
                public void onInterstitialAdLoadFailed(String instanceId, IronSourceError e) {
                    // For example, instanceId "abc" with an error message of "No fill" gives
                    // "[IronSource] abc load failed with error : No fill". A null error leaves the
                    // message ending in ": ".
                    onAdLoadFailed(instanceId, "[IronSource] " + instanceId + " load failed with error : " +
                            (e == null ? "" : e.getErrorMessage()));
                }

                @Override
                public void onInterstitialAdOpened(String instanceId) {
                    onAdOpened(instanceId);
                }

                @Override
                public void onInterstitialAdClosed(String instanceId) {
                    onAdClosed(instanceId);
                }

                @Override
                public void onInterstitialAdShowFailed(String instanceId, IronSourceError e) {
                    // The IronSourceError detail is dropped; only the id is passed on.
                    onAdOpenFailed(instanceId);
                }

                @Override
                public void onInterstitialAdClicked(String instanceId) {
                    onAdClicked(instanceId);
                }
            };
        }

        return interListener;
    }

    @Override
    public boolean cache(AdInstance adInstance) {
        // The base class decides first whether caching may go ahead; if it refuses, no ironSource
        // load is made.
        if (!super.cache(adInstance)) {
            return false;
        }
        try {
            IronSource.loadISDemandOnlyInterstitial(adInstance.adunit.id);
            // True means the load request was accepted; readiness is reported later through
            // onInterstitialAdReady.
            return true;
        }catch (Exception e){
            return false;
        }
    }


    @Override
    public boolean isReady(AdInstance adInstance) {
        // Null instances are reported as not ready. adInstance.adunit is assumed to be non-null.
        if (adInstance == null) {
            return false;
        }
        try {
            return IronSource.isISDemandOnlyInterstitialReady(adInstance.adunit.id);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean show(AdInstance adInstance) {
        if (adInstance == null) {
            return false;
        }

        try {
            // True only means no exception was thrown; whether the ad opened arrives later through
            // onInterstitialAdOpened or onInterstitialAdShowFailed.
            IronSource.showISDemandOnlyInterstitial(adInstance.adunit.id);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
