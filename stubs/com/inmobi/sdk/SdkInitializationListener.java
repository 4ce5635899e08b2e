// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    /**
     * @param error null on success
     */
    void onInitializationComplete(Error error);
}
