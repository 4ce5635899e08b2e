package com.velsavan.ad.model.bo;

/**
 * The network that served an ad of a mediation instance.
 */
public class AdMediationInstanceInfo {
    protected String networkName;
    protected String adunitId;

    @Override
    public String toString() {
        return "network: " + networkName + " adunit: " + adunitId;
    }
}
