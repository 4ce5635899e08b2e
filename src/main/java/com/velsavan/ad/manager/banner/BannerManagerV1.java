/*
 * Feeds the base banner logic the config's flat banner unit list and builds each banner through
 * the partner's createBanner, handing this manager in as the instance's listener.
 */
package com.velsavan.ad.manager.banner;

import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.partner.PartnerInstance;

import java.util.List;

/**
 * Banner logic over the config's banner units.
 */
public class BannerManagerV1 extends BannerManager {

    @Override
    protected List<Adunit> getAdunits() {
        return AdConfigManager.getInstance().getBannerAdunits();
    }

    @Override
    protected AdInstance createBanner(PartnerInstance partner, Adunit adunit) {
        return partner.createBanner(adunit, this);
    }
}
