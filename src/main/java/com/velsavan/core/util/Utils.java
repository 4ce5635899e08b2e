package com.velsavan.core.util;

import android.os.Build;

public class Utils {

    /**
     * True on the SDK's emulators, judged by the build's fingerprint, model and product.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }
}
