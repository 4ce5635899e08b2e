/*
 * Adapts an InMobi full-screen interstitial to the InterInstance lifecycle. cacheImpl creates the
 * ad together with its event listener and starts loading it. The listener forwards each SDK event
 * to the matching base-class hook. showImpl displays the loaded ad, and releaseAd drops the
 * reference. Calls must run in the order cacheImpl, then showImpl, then releaseAd, because both
 * showImpl and releaseAd work on the field that cacheImpl sets.
 */
package com.velsavan.ad.adapter.inmobi.interstitial;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.util.Map;

public class InmobiInterInstance extends InterInstance {
    //Interstitial instance
    private InMobiInterstitial interstitialAd;

    public InmobiInterInstance(Adunit adunit, AdInstanceListener adListener, AdunitGroup adunitGroup) {
        super(adunit, adListener, adunitGroup);
    }

    @Override
    public boolean cacheImpl() {
        // The listener is fixed at construction. Each callback first runs the SDK listener's own
        // implementation through super, then calls this instance's hook.
        interstitialAd = new InMobiInterstitial(AdManager.getInstance().getContext(), Long.valueOf(adunit.id),
                new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                        super.onAdLoadSucceeded(inMobiInterstitial);
                        // The outer class's parameterless onAdLoadSucceed is called, so there is
                        // no clash with the listener's method of the same name.
                        onAdLoadSucceed();
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
                        super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                        // The explicit InmobiInterInstance.this is needed because the listener has
                        // its own onAdLoadFailed method with a different signature.
                        InmobiInterInstance.this.onAdLoadFailed(inMobiAdRequestStatus.getMessage());
                    }

                    @Override
                    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                        super.onAdClicked(inMobiInterstitial, map);
                        InmobiInterInstance.this.onAdClicked();
                    }

                    @Override
                    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
                        super.onAdWillDisplay(inMobiInterstitial);
                        // Opened is reported at onAdWillDisplay, before the ad is actually on
                        // screen. onAdDisplayed is not overridden here.
                        onAdOpened();
                    }

                    @Override
                    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
                        super.onAdDisplayFailed(inMobiInterstitial);
                        // A display failure is reported as an open failure, with no details.
                        onAdOpenFailed();
                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
                        super.onAdDismissed(inMobiInterstitial);
                        onAdClosed();
                    }
                });

        // Loading is asynchronous; the result comes back through onAdLoadSucceeded or
        // onAdLoadFailed.
        interstitialAd.load();
        return true;
    }

    @Override
    protected boolean showImpl() {
        // interstitialAd is null before cacheImpl and after releaseAd, so this may only run
        // between those two calls. Returning true means the show was requested, not that the ad
        // opened.
        interstitialAd.show();
        return true;
    }

    /**
     * release objects when the object not used any more, prevent memory leak
     */
    @Override
    public void releaseAd() {
        // Only the reference is cleared; no InMobi teardown method is called.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
