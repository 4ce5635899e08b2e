// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

/**
 * Holds the app key; ads load only after a non-empty key was set.
 */
public class AdRegistration {
    private static final String VERSION = "5.9.0";
    private static volatile String appKey;
    private static volatile boolean testing;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void enableTesting(boolean enable) {
        testing = enable;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * Error text for a load, or null when the load can succeed.
     */
    static String loadError() {
        return appKey == null || appKey.length() == 0 ? "No app key registered" : null;
    }
}
