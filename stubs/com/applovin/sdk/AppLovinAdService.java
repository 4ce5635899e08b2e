// Stand-in for the AppLovin SDK (com.applovin.sdk): only the members this project calls.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    public static final int NO_FILL = 204;

    /**
     * Posts to the main looper an ad for a non-empty zone id, a no-fill error otherwise.
     */
    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (zoneId != null && !zoneId.isEmpty()) {
                    listener.adReceived(new AppLovinAd(zoneId));
                } else {
                    listener.failedToReceiveAd(NO_FILL);
                }
            }
        });
    }
}
