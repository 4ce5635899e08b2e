/*
 * Connects ironSource demand-only rewarded video to the shared PartnerInstanceConnector base. Its
 * instance methods load, check availability and show ads by the AdInstance's ad unit id. An SDK
 * exception becomes a false result. A single lazily built listener maps every ironSource callback,
 * including the reward, to the matching base-class method by instanceId. It mirrors the
 * interstitial connector apart from the reward event and the availability call.
 */
package com.velsavan.ad.adapter.ironsource;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

public class IronSourceRVPartnerInstanceConnector extends PartnerInstanceConnector {

    /**
     * The single connector, created on the first getInstance call.
     */
    private static IronSourceRVPartnerInstanceConnector instance;

    /**
     * Shared by every rewarded-video ad unit; events are routed by the instanceId they carry.
     */
    private ISDemandOnlyRewardedVideoListener rvListener;

    private IronSourceRVPartnerInstanceConnector() {

    }

    public static IronSourceRVPartnerInstanceConnector getInstance() {
        if (instance == null) {
            instance = new IronSourceRVPartnerInstanceConnector();
        }
        return instance;
    }

    public ISDemandOnlyRewardedVideoListener getRVListener() {
        // Created on the first call and returned unchanged afterwards.
        if (rvListener == null) {
            rvListener = new ISDemandOnlyRewardedVideoListener() {
                @Override
                public void onRewardedVideoAdLoadSuccess(String instanceId) {
                    onAdLoadSucceed(instanceId);
                }

                @Override
                public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError e) {
                    // For example, instanceId "abc" with error message "No fill" gives
                    // "[IronSource] abc load failed with error : No fill". A null error leaves the
                    // text after the colon empty.
                    onAdLoadFailed(instanceId, "[IronSource] " + instanceId + " load failed with error : " +
                            (e == null ? "" : e.getErrorMessage()));
                }

                @Override
                public void onRewardedVideoAdOpened(String instanceId) {
                    onAdOpened(instanceId);
                }

                @Override
                public void onRewardedVideoAdClosed(String instanceId) {
                    onAdClosed(instanceId);
                }

                @Override
                public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError e) {
                    // Only the id is forwarded; the show error's details are dropped.
                    onAdOpenFailed(instanceId);
                }

                @Override
                public void onRewardedVideoAdClicked(String instanceId) {
                    onAdClicked(instanceId);
                }

                @Override
                public void onRewardedVideoAdRewarded(String instanceId) {
                    // Forwarded with the id only; the reward amount and type are not passed on.
                    onAdRewarded(instanceId);
                }
            };
        }

        return rvListener;
    }

    @Override
    public boolean cache(AdInstance adInstance) {
        // Nothing is loaded unless the base class's cache check passes first.
        if (!super.cache(adInstance)) {
            return false;
        }
        try {
            IronSource.loadISDemandOnlyRewardedVideo(adInstance.adunit.id);
            // Success means only that the request was made; the real result comes through
            // onRewardedVideoAdLoadSuccess or onRewardedVideoAdLoadFailed.
            return true;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public boolean isReady(AdInstance adInstance) {
        // A null instance counts as unavailable. Its adunit is assumed to be non-null.
        if (adInstance == null) {
            return false;
        }
        try {
            // ironSource's availability check stands in for readiness here, and any exception it
            // throws gives false.
            return IronSource.isISDemandOnlyRewardedVideoAvailable(adInstance.adunit.id);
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
            IronSource.showISDemandOnlyRewardedVideo(adInstance.adunit.id);
            // True only means no exception was thrown; the open, failure and reward events arrive
            // later through the listener.
            return true;
        }catch (Exception e){
            return false;
        }
    }
}
