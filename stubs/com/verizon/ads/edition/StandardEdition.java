// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads.edition;

import android.app.Application;

public class StandardEdition {
    /**
     * Always succeeds in the stand-in.
     */
    public static boolean initialize(Application application, String siteId) {
        return true;
    }
}
