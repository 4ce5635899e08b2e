/*
 * An AdInstance that also carries the AdunitGroup handed to its constructor.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public abstract class RVInstance extends AdInstance {
    /**
     * Only assigned in the constructor; nothing in AdInstance reads it.
     */
    protected AdunitGroup adunitGroup;

    public RVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener);
        this.adunitGroup = adunitGroup;
    }
}
