package com.velsavan.ad.model.po;

import java.util.List;

/**
 * A partner entry of the ad config, handed to the partner's initialize.
 */
public class AdPartner {
    public String name;
    public String appId;
    public String accountId;
    public List<String> adType;
    public List<String> zones;
}
