// Stand-in for the Smaato SDK core (com.smaato.sdk.core): only the members this project calls.
package com.smaato.sdk.core;

import android.app.Application;

public class SmaatoSdk {
    public static void init(Application application, Config config, String publisherId) {
    }

    public static void setGPSEnabled(boolean enabled) {
    }

    public static String getVersion() {
        return "21.6.2";
    }
}
