/*
 * An AdInstance that also keeps the AdunitGroup it was created with.
 */
package com.velsavan.ad.model.bo;

import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

public abstract class InterInstance extends AdInstance {
    /**
     * Set once by the constructor; AdInstance itself never reads it.
     */
    protected AdunitGroup adunitGroup;

    public InterInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener);
        this.adunitGroup = adunitGroup;
    }
}
