// Stand-in for the Facebook core SDK (com.facebook): only the members this project calls.
package com.facebook;

public class FacebookSdk {
    public static String getSdkVersion() {
        return "8.2.0";
    }
}
