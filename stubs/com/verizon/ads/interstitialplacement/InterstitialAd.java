// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads.interstitialplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.verizon.ads.ErrorInfo;

import java.util.Map;

/**
 * A loaded interstitial. show reports onShown and then posts onClosed; a second show, or a show
 * after destroy, reports onError.
 */
public class InterstitialAd {

    public interface InterstitialAdListener {
        void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo);

        void onShown(InterstitialAd interstitialAd);

        void onClosed(InterstitialAd interstitialAd);

        void onClicked(InterstitialAd interstitialAd);

        void onAdLeftApplication(InterstitialAd interstitialAd);

        void onEvent(InterstitialAd interstitialAd, String source, String eventId, Map<String, Object> arguments);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final InterstitialAdListener listener;
    private boolean available = true;

    InterstitialAd(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void show(Context context) {
        if (listener == null) return;
        if (!available) {
            listener.onError(this, new ErrorInfo("Ad already shown or destroyed"));
            return;
        }
        available = false;
        listener.onShown(this);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onClosed(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        available = false;
    }
}
