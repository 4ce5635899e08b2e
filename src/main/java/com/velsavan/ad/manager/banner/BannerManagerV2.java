/*
 * Feeds the base banner logic the units of the banner2 "default" placement and builds each banner
 * through the partner's createBannerV2, with this manager as its listener.
 */
package com.velsavan.ad.manager.banner;

import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.partner.PartnerInstance;

import java.util.List;

/**
 * Banner logic over the config's banner2 "default" placement.
 */
public class BannerManagerV2 extends BannerManager {

    @Override
    public Placement getPlacement() {
        // Built anew on each call, so the banner2 map is read as it stands at that moment.
        return new Placement("default", AdConfigManager.getInstance().getBanner2Map().get("default"));
    }

    @Override
    protected List<Adunit> getAdunits() {
        return getPlacement().config.adunits;
    }

    @Override
    protected AdInstance createBanner(PartnerInstance partner, Adunit adunit) {
        return partner.createBannerV2(adunit, this);
    }
}
