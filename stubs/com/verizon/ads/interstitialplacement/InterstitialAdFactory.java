// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads.interstitialplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.verizon.ads.ErrorInfo;

/**
 * Loads interstitials for one placement. A non-empty placement id loads; an empty or null one
 * fails, reported to both the factory listener and the ad listener.
 */
public class InterstitialAdFactory {

    public interface InterstitialAdFactoryListener {
        void onLoaded(InterstitialAdFactory factory, InterstitialAd interstitialAd);

        void onError(InterstitialAdFactory factory, ErrorInfo errorInfo);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final InterstitialAdFactoryListener factoryListener;

    public InterstitialAdFactory(Context context, String placementId, InterstitialAdFactoryListener listener) {
        this.placementId = placementId;
        this.factoryListener = listener;
    }

    public void load(final InterstitialAd.InterstitialAdListener adListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    ErrorInfo error = new ErrorInfo("Invalid placement id");
                    if (factoryListener != null) factoryListener.onError(InterstitialAdFactory.this, error);
                    if (adListener != null) adListener.onError(null, error);
                    return;
                }
                if (factoryListener != null) {
                    factoryListener.onLoaded(InterstitialAdFactory.this, new InterstitialAd(adListener));
                }
            }
        });
    }
}
