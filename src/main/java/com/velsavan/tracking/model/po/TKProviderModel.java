package com.velsavan.tracking.model.po;

/**
 * One provider entry of tracking_config.json. Gson maps the fields by name.
 */
public class TKProviderModel {
    public String provider;
    public boolean isAutoRecord;
    public String appToken;
    public String prodUrl;
    public String betaUrl;
    public String controlUrl;
}
