// Stand-in for the Adjust SDK (com.adjust.sdk): only the members this project calls.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Logs each call with android.util.Log and keeps it as a readable line. onCreate assigns an adid
 * made once per process.
 */
public class Adjust {
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private static String adid;

    public static synchronized void onCreate(AdjustConfig config) {
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        record("onCreate appToken=" + config.appToken + " environment=" + config.environment);
    }

    public static synchronized String getAdid() {
        return adid;
    }

    public static String getSdkVersion() {
        return "android4.24.1";
    }

    public static void trackEvent(AdjustEvent event) {
        record("trackEvent token=" + event.eventToken + " revenue=" + event.revenue + " currency="
                + event.currency + " orderId=" + event.orderId);
    }

    public static void onResume() {
        record("onResume");
    }

    public static void onPause() {
        record("onPause");
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        record("appWillOpenUrl " + url);
    }

    /** Every call, oldest first. */
    public static List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private static void record(String call) {
        Log.i("Adjust", call);
        calls.add(call);
    }
}
