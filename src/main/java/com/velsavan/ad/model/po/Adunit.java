package com.velsavan.ad.model.po;

/**
 * One ad unit of the ad config: the partner's unit (or zone, placement) id and the partner name.
 */
public class Adunit {
    public String id;
    public String partner;
}
