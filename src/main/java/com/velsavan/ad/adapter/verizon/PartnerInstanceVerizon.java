/*
 * Registers the Verizon Ads SDK as a partner. It initializes the SDK's standard edition with the
 * app id and creates interstitial and banner instances for adunits whose partner is "verizon".
 * Rewarded video is not offered: that factory returns null for every adunit.
 */
package com.velsavan.ad.adapter.verizon;

import com.verizon.ads.VASAds;
import com.verizon.ads.edition.StandardEdition;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceVerizon extends PartnerInstance {

   @Override
   public String getPartnerName() {
      return "verizon";
   }

   @Override
   public String getSDKVersion() { return VASAds.getSDKInfo().version; }

   @Override
   protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
      // Initialized on the Application of the manager's activity, and success is reported to the
      // listener as soon as the call returns.
      StandardEdition.initialize(AdManager.getInstance().getActivity().getApplication(), partner.appId);
      if (listener != null) {
         listener.onInitialized(true);
      }
      return true;
   }

   @Override
   public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
      // Any partner other than "verizon" yields null, here and in createBannerV2.
      if (adunit.partner.equals("verizon")) {
         return new VerizonInterInstance(adunit, listener, adgroup);
      }
	  return null;
   }

   @Override
   public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
      if (adunit.partner.equals("verizon")) {
         return new VerizonBannerInstance(adunit, listener);
      }
      return null;
   }
   
   @Override
   public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adgroup) {
       return null;
   }   
}
