// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdRequest {
    private final String spotId;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setUserParams(InneractiveUserConfig userConfig) {
    }

    public void setMuteVideo(boolean mute) {
    }
}
