// Stand-in for the Smaato rewarded SDK (com.smaato.sdk.rewarded): only the members this project calls.
package com.smaato.sdk.rewarded;

public enum RewardedError {
    INVALID_REQUEST, INTERNAL_ERROR
}
