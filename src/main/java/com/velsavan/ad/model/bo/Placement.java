package com.velsavan.ad.model.bo;

import com.velsavan.ad.model.po.AdPlacement;

/**
 * A banner2 placement in use: its name and its config.
 */
public class Placement {
    public final String name;
    public final AdPlacement config;

    public Placement(String name, AdPlacement config) {
        this.name = name;
        this.config = config;
    }
}
