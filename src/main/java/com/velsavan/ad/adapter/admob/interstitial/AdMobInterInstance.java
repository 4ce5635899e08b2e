/*
 * Adapts a Google Mobile Ads InterstitialAd to the InterInstance lifecycle. Each cacheImpl call
 * builds a new ad object for the unit id and attaches a listener that forwards load, open, close
 * and click events to the base class. It then starts loading a request marked for personalized
 * ads. showImpl passes the stored ad to a bridge helper and releaseAd drops the reference, so
 * cacheImpl must run before showImpl.
 */
package com.velsavan.ad.adapter.admob.interstitial;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.safedk.android.internal.special.SpecialsBridge;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public class AdMobInterInstance extends InterInstance {

    private InterstitialAd interstitialAd;

    public AdMobInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup group) {
        super(adunit, listener, group);
    }

    @Override
    public boolean cacheImpl() {
        // A new ad object is created on each cache call and replaces any previous one; its context
        // comes from AdManager.
        interstitialAd = new InterstitialAd(AdManager.getInstance().getContext());
        interstitialAd.setAdUnitId(adunit.id);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onAdLoadSucceed();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The SDK error's message text is passed on as the failure reason.
                onAdLoadFailed(error.getMessage());
            }

            @Override
            public void onAdOpened() {
                // Qualified with the outer class because the anonymous AdListener has a method of
                // the same name; an unqualified call would recurse into the listener itself.
                AdMobInterInstance.this.onAdOpened();
            }
            @Override
            public void onAdClosed() {
                AdMobInterInstance.this.onAdClosed();
            }
            @Override
            public void onAdClicked() {
                AdMobInterInstance.this.onAdClicked();
            }
            // Impression and leave-application events are received but not forwarded.
            @Override
            public void onAdImpression() { }
            @Override
            public void onAdLeftApplication() { }
        });
        AdRequest.Builder builder = new AdRequest.Builder();

        // "npa" = "0": personalized ads allowed
        Bundle extras = new Bundle();
        extras.putString("npa", "0");
        // The extras bundle is attached under the AdMob adapter class, so it applies only to this
        // network's part of the request.
        AdRequest request = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        interstitialAd.loadAd(request);
        // Returns true as soon as loading starts; the result arrives later through onAdLoaded or
        // onAdFailedToLoad.
        return true;
    }

    @Override
    public boolean showImpl() {
        // The ad is shown through a bridge helper rather than by calling show directly, and the
        // method returns true once that call returns.
        SpecialsBridge.interstitialAdShow(interstitialAd);
        return true;
    }
    @Override
    public void releaseAd() {
        if (interstitialAd != null) {
            // Only the reference is cleared; the next cacheImpl builds a fresh ad object.
            interstitialAd = null;
        }
    }

}
