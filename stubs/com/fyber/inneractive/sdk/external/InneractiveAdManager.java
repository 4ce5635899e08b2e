// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.util.Log;

/**
 * Initialization reports success at once.
 */
public class InneractiveAdManager {
    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        if (listener != null) {
            listener.onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY);
        }
    }

    public static String getVersion() {
        return "7.8.3";
    }

    public static void setGdprConsent(boolean consent) {
        Log.i("InneractiveAdManager", "setGdprConsent(" + consent + ")");
    }

    public static void setUSPrivacyString(String privacyString) {
        Log.i("InneractiveAdManager", "setUSPrivacyString(" + privacyString + ")");
    }
}
