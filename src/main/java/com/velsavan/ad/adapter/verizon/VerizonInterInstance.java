/*
 * Adapts Verizon interstitial ads to the InterInstance contract. The constructor creates a factory
 * whose listener stores the loaded ad and reports load success or failure. cacheImpl starts a load
 * and attaches an ad listener that maps shown, closed and clicked to opened, closed and clicked.
 * showImpl displays the stored ad on the UI thread, and releaseAd destroys it.
 */
package com.velsavan.ad.adapter.verizon;

import android.app.Activity;

import com.verizon.ads.ErrorInfo;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdFactory;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.InterInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.core.LogTool;

import java.util.Map;

class VerizonInterInstance extends InterInstance {
    InterstitialAdFactory interstitialAdFactory;
    InterstitialAd interstitialAd;
    public VerizonInterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
        super(adunit, listener, adgroup);
        interstitialAdFactory = new InterstitialAdFactory(AdManager.getInstance().getContext(),
                adunit.id, new InterstitialAdFactory.InterstitialAdFactoryListener() {
            @Override
            public void onLoaded(InterstitialAdFactory interstitialAdFactory, InterstitialAd interstitialAd) {
                // The parameter shadows the field, so the field is set through the outer instance.
                VerizonInterInstance.this.interstitialAd = interstitialAd;
                onAdLoadSucceed();
            }

            @Override
            public void onError(InterstitialAdFactory interstitialAdFactory, ErrorInfo errorInfo) {
                LogTool.e("ZAD:", "Verizon interstitialAdFactory error: "
                        + errorInfo.getDescription());
                onAdLoadFailed(errorInfo.getDescription());
            }
        });
    }

    @Override
    public boolean cacheImpl() {
        interstitialAdFactory.load(new InterstitialAd.InterstitialAdListener() {
			@Override
			public void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo) {
                // Only logged here; load success and failure are reported by the factory listener.
                LogTool.e("ZAD:", "Verizon ad load failed in cacheImpl: "
                        + errorInfo.getDescription());
			}

			@Override
			public void onShown(InterstitialAd interstitialAd) {
                onAdOpened();
			}

			@Override
			public void onClosed(InterstitialAd interstitialAd) {
                onAdClosed();
			}

			@Override
			public void onClicked(InterstitialAd interstitialAd) {
                onAdClicked();
			}

			@Override
			public void onAdLeftApplication(InterstitialAd interstitialAd) {
			}

			@Override
			public void onEvent(InterstitialAd interstitialAd, String source, String eventId, Map<String, Object> arguments) {
			}        	
        });

        return true;
    }

    @Override
    protected boolean showImpl() {
        // Nothing to show before a successful load or after releaseAd.
        if (interstitialAd == null) {
            return false;
        }
        Activity curActivity = AdManager.getInstance().getCurrentActivity();
        if (curActivity == null) {
            LogTool.e("ZAD:", "Verizon Ad show failed, failed to get currentActivity.");
            return false;
        }

		// The show runs later on the UI thread, so true only means it was queued, not that the ad
		// appeared; onShown reports the actual opening.
		curActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked again because releaseAd may clear the field between queuing and running.
				if (interstitialAd != null) {
                    interstitialAd.show(AdManager.getInstance().getContext());
				}
			}
		});
        return true;
    }

    @Override
    public void releaseAd() {
        // Destroys the ad and clears the field, so showImpl returns false until the next
        // successful load.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }
}
