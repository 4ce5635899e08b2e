package com.velsavan.ad.model.po;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad units of one ad type, in the order they are tried.
 */
public class AdunitGroup {
    public String name;
    public List<Adunit> adunits = new ArrayList<>();
}
