/*
 * Adapts an AppLovin zone interstitial to the InterInstance load, show and release cycle. The
 * constructor registers the instance in a static map keyed by unit id and creates one interstitial
 * dialog. The dialog's display and click listeners send events back by looking up the ad's zone id
 * in that map. cacheImpl asks the AppLovin ad service for the next ad in the zone, stores the ad
 * it receives and reports success, and showImpl renders that stored ad through the dialog. isReady
 * needs both a stored ad and the base class's own readiness.
 */
package com.velsavan.ad.adapter.applovin.zone;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.HashMap;
import java.util.Map;

public class ApplovinInterInstance extends InterInstance {

    /**
     * Shared by every instance of this class and keyed by unit id, which the listeners compare
     * with the ad's zone id; a later instance built with the same id replaces the earlier one as
     * the target for that zone's events.
     */
    private static Map<String, ApplovinInterInstance> id2Instance = new HashMap<>();
    private AppLovinAd interstitialAd;
    AppLovinInterstitialAdDialog alInterstitial;

    public ApplovinInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
        id2Instance.put(adunit.id, this);
        // The activity held by AdManager serves both to look up the SDK instance and as the
        // dialog's context.
        alInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(AdManager.getInstance().getActivity()), AdManager.getInstance().getActivity());
        alInterstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                // Events are routed by the ad's zone id rather than to this instance directly; a
                // zone with no registered instance is ignored.
                if (id2Instance.containsKey(appLovinAd.getZoneId())) {
                    id2Instance.get(appLovinAd.getZoneId()).onAdOpened();
                }
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                if (id2Instance.containsKey(appLovinAd.getZoneId())) {
                    id2Instance.get(appLovinAd.getZoneId()).onAdClosed();
                }
            }
        });

        alInterstitial.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                if (id2Instance.containsKey(appLovinAd.getZoneId())) {
                    id2Instance.get(appLovinAd.getZoneId()).onAdClicked();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // A stored ad alone is not enough; the base class readiness must also hold.
        return interstitialAd != null && super.isReady();
    }

    @Override
    public boolean cacheImpl() {
        // Loading is asynchronous, so returning true only means the request was issued; the
        // outcome arrives in one of the two callbacks.
        AppLovinSdk.getInstance(AdManager.getInstance().getActivity()).getAdService().loadNextAdForZoneId(adunit.id, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                interstitialAd = ad;
                onAdLoadSucceed();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                onAdLoadFailed("[ApppLovin] Interstitial ad failed to load. Error code : " + errorCode);
            }
        });
        return true;
    }

    @Override
    public boolean showImpl() {
        // Renders whatever ad is stored at the moment of the call.
        alInterstitial.showAndRender(interstitialAd);
        return true;
    }

    @Override
    public void releaseAd() {
        // Once cleared, isReady reports false until a later load stores a new ad.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
