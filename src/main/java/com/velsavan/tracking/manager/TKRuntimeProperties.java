package com.velsavan.tracking.manager;

import com.velsavan.core.ZenApp;

/**
 * Ids learned at run time that the providers send along.
 */
public class TKRuntimeProperties {
    private static volatile String adjustId;

    public static String getAdjustId() {
        return adjustId;
    }

    public static void setAdjustId(String adjustId) {
        TKRuntimeProperties.adjustId = adjustId;
    }

    /** The SDK's one user id, kept by ZenApp. */
    public static String getUserId() {
        return ZenApp.getInstance().getUserId();
    }
}
