package com.velsavan.tracking.provider.http;

/**
 * The HTTP provider tracking_config.json names "http".
 */
public class TKProviderHTTPDefault extends TKProviderHTTP {
    public static final String PROVIDER_NAME = "http";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }
}
