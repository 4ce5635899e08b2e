/*
 * Lists each partner adapter built into this app. AdManager sorts the list by priority and drops
 * any partner whose name has no entry in the ad config.
 */
package com.velsavan.ad.global.compact;

import com.velsavan.ad.adapter.adcolony.partner.PartnerInstanceAdColony;
import com.velsavan.ad.adapter.admob.partner.PartnerInstanceAdmob;
import com.velsavan.ad.adapter.amazon.PartnerInstanceAmazon;
import com.velsavan.ad.adapter.applovin.max.PartnerInstanceApplovinMax;
import com.velsavan.ad.adapter.applovin.zone.PartnerInstanceApplovin;
import com.velsavan.ad.adapter.bytedance.partner.PartnerInstanceByteDance;
import com.velsavan.ad.adapter.facebook.partner.PartnerInstanceFacebook;
import com.velsavan.ad.adapter.fyber.PartnerInstanceFyber;
import com.velsavan.ad.adapter.inmobi.partner.PartnerInstanceInMobi;
import com.velsavan.ad.adapter.ironsource.partner.PartnerInstanceIronSource;
import com.velsavan.ad.adapter.smaato.PartnerInstanceSmaato;
import com.velsavan.ad.adapter.unity.partner.PartnerInstanceUnity;
import com.velsavan.ad.adapter.verizon.PartnerInstanceVerizon;
import com.velsavan.ad.adapter.vungle.partner.PartnerInstanceVungle;
import com.velsavan.ad.partner.PartnerInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands AdManager the partners of this build; the ad config chooses which of them start.
 */
public class CompactAdManagerCustomizer {

    /**
     * Each call builds fresh instances, so two calls give separate partner objects with separate
     * state. List order matters only as a tiebreak, because AdManager's stable priority sort keeps
     * this order among equal priorities.
     */
    public List<PartnerInstance> getPartnerInstances() {
        List<PartnerInstance> partners = new ArrayList<>();
        // A partner added here starts only when the config holds an entry whose name equals its
        // getPartnerName value.
        partners.add(new PartnerInstanceAdmob());
        partners.add(new PartnerInstanceApplovin());
        partners.add(new PartnerInstanceApplovinMax());
        partners.add(new PartnerInstanceUnity());
        partners.add(new PartnerInstanceSmaato());
        partners.add(new PartnerInstanceFyber());
        partners.add(new PartnerInstanceFacebook());
        partners.add(new PartnerInstanceIronSource());
        partners.add(new PartnerInstanceVungle());
        partners.add(new PartnerInstanceInMobi());
        partners.add(new PartnerInstanceAmazon());
        partners.add(new PartnerInstanceVerizon());
        partners.add(new PartnerInstanceByteDance());
        partners.add(new PartnerInstanceAdColony());
        return partners;
    }
}
