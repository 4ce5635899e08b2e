// Stand-in for the Smaato rewarded SDK (com.smaato.sdk.rewarded): only the members this project calls.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
    private final RewardedError error;

    RewardedRequestError(RewardedError error) {
        this.error = error;
    }

    public RewardedError getRewardedError() {
        return error;
    }
}
