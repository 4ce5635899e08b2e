// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;
import java.util.Collection;

/**
 * Global settings; the stand-in logs the privacy ones.
 */
public class AdSettings {
    public static void setTestMode(boolean testMode) {
    }

    public static void setDataProcessingOptions(String[] options) {
        Log.i("AdSettings", "setDataProcessingOptions(" + Arrays.toString(options) + ")");
    }

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        Log.i("AdSettings", "setDataProcessingOptions(" + Arrays.toString(options) + ", " + country + ", " + state + ")");
    }

    public static void addTestDevices(Collection<String> deviceHashes) {
    }
}
