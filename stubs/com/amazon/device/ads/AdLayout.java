// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * A banner view. loadAd posts onAdLoaded when an app key is registered, onAdFailedToLoad
 * otherwise.
 */
public class AdLayout extends FrameLayout implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdLayout(Context context, AdSize adSize) {
        super(context);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                String error = AdRegistration.loadError();
                if (error != null) {
                    listener.onAdFailedToLoad(AdLayout.this, new AdError(error));
                } else {
                    listener.onAdLoaded(AdLayout.this, new AdProperties());
                }
            }
        });
        return true;
    }
}
