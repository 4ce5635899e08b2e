// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads;

public class VASAds {

    /**
     * Version information of the SDK.
     */
    public static class SDKInfo {
        public final String version;

        SDKInfo(String version) {
            this.version = version;
        }
    }

    private static final SDKInfo SDK_INFO = new SDKInfo("1.14.0");

    public static SDKInfo getSDKInfo() {
        return SDK_INFO;
    }
}
