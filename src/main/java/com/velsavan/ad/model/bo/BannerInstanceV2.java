/*
 * Adds no behaviour to BannerInstance; the constructor only passes the unit and listener up.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;

/**
 * A banner of a banner2 placement.
 */
public abstract class BannerInstanceV2 extends BannerInstance {

    public BannerInstanceV2(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
    }
}
