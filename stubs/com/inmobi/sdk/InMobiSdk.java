// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
    private static final String VERSION = "9.1.1";

    /**
     * Reports success (a null error) to the listener.
     */
    public static void init(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(null);
        }
    }

    public static String getVersion() {
        return VERSION;
    }
}
