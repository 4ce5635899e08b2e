// Stand-in for the Google Play services advertising-id client (com.google.android.gms.ads.identifier): only the members this project calls.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/**
 * Answers one random advertising id per process, with ad tracking not limited.
 */
public class AdvertisingIdClient {
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) {
        Log.i("AdvertisingIdClient", "getAdvertisingIdInfo " + PROCESS_ID);
        return new Info(PROCESS_ID, false);
    }

    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
