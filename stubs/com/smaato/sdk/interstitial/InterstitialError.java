// Stand-in for the Smaato interstitial SDK (com.smaato.sdk.interstitial): only the members this project calls.
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    INVALID_REQUEST, INTERNAL_ERROR
}
