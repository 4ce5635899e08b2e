package com.velsavan.ad.model.po;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner2 placement of the ad config: its ad units in the order they are tried.
 */
public class AdPlacement {
    public List<Adunit> adunits = new ArrayList<>();
}
