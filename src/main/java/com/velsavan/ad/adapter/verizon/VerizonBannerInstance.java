/*
 * Adapts Verizon inline ads to the BannerInstanceV2 contract. The constructor builds a factory for
 * the adunit id with a single ad size taken from the base class. cacheImpl starts a load, and the
 * factory listener stores the delivered view and reports success or failure. The view listener
 * passed to load forwards clicks and errors, and the other view events are ignored.
 */
package com.velsavan.ad.adapter.verizon;

import android.view.View;

import com.verizon.ads.ErrorInfo;
import com.verizon.ads.inlineplacement.AdSize;
import com.verizon.ads.inlineplacement.InlineAdFactory;
import com.verizon.ads.inlineplacement.InlineAdView;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class VerizonBannerInstance extends BannerInstanceV2 {
    InlineAdFactory inlineAdFactory;
    InlineAdView inlineAdView;
    public VerizonBannerInstance(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);

        // The size list holds a single entry, built from the base class's banner width and height.
        final AdSize adSize = new AdSize(getAdSizeBannerWidth(),getAdSizeBannerHeight());
        List<AdSize> adSizes = new ArrayList<>();
        adSizes.add(adSize);

        inlineAdFactory = new InlineAdFactory(AdManager.getInstance().getContext(), adunit.id, adSizes,
			new InlineAdFactory.InlineAdFactoryListener() {

				@Override
				public void onLoaded(InlineAdFactory factory, InlineAdView inlineAdView) {
					// Qualified with the outer class because the callback parameter has the same
					// name and would otherwise hide the field.
					VerizonBannerInstance.this.inlineAdView = inlineAdView;
                    onAdLoadSucceed();
				}

				@Override
				public void onError(InlineAdFactory factory, ErrorInfo errorInfo) {
                    // A failed load is reported here, to the factory listener.
                    LogTool.e("ZAD:", "VerizonBannerInstance InlineAdFactoryListener error: %s", errorInfo.getDescription());
                    onAdLoadFailed(errorInfo.getDescription());
				}
			});
    }

    @Override
    public View getBanner() {
        // Null until the factory has delivered a view.
        return inlineAdView;
    }

    @Override
    public float getBannerHeight() {
        return inlineAdView.getHeight();
    }

    @Override
    public boolean cacheImpl() {
        // Returns true immediately; success comes later through the factory listener, and an error
        // from either listener reports a load failure.
        inlineAdFactory.load(new InlineAdView.InlineAdListener(){

            @Override
            public void onError(InlineAdView inlineAdView, ErrorInfo errorInfo) {
                LogTool.e("ZAD:", "VerizonBannerInstance InlineAdListener error: %s", errorInfo.getDescription());
                onAdLoadFailed(errorInfo.getDescription());
            }

            @Override
            public void onAdLeftApplication(InlineAdView inlineAdView) {

            }

            @Override
            public void onClicked(InlineAdView inlineAdView) {
                // Clicks are the only interaction with the loaded view that is forwarded.
                onAdClicked();
            }

            @Override
            public void onEvent(InlineAdView inlineAdView, String source, String eventId, Map<String, Object> arguments) {
            }

            @Override
            public void onResized(InlineAdView inlineAdView) {

            }

            @Override
            public void onExpanded(InlineAdView inlineAdView) {

            }

            @Override
            public void onCollapsed(InlineAdView inlineAdView) {

            }

            @Override
            public void onAdRefreshed(InlineAdView inlineAdView) {
            }
        });
        return true;
    }
}
