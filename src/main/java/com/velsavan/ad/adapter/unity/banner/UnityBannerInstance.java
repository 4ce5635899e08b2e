/*
 * Adapts Unity banner ads to the BannerInstanceV2 contract. The SDK takes one global banner
 * listener, so all instances share a static connector. The connector is installed once and
 * forwards each callback to the instance registered under the callback's placement id, which is
 * the adunit id. Loading starts in cacheImpl, and the loaded View arrives later through
 * onUnityBannerLoaded, where it is stored and success is reported. Show, click and hide map to
 * opened, clicked and closed; errors carry no placement id and are only logged.
 */
package com.velsavan.ad.adapter.unity.banner;

import android.view.View;

import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.BannerInstanceV2;
import com.velsavan.ad.model.po.Adunit;

import java.util.HashMap;
import java.util.Map;

public class UnityBannerInstance extends BannerInstanceV2 implements IUnityBannerListener {
    /**
     * Shared by every instance and keyed by adunit id, so a second instance with the same id
     * replaces the first and receives all later callbacks for that placement.
     */
    private static UnityBannerConnector sConnector = new UnityBannerConnector();

    private View bannerView;

    public UnityBannerInstance(Adunit adunit, AdInstanceListener listener) {
        super(adunit, listener);
        sConnector.registerBannerInstance(this);

        // The connector and the bottom-center position are set only while no banner listener is
        // set, so the first instance sets them and later instances leave both unchanged.
        if (UnityBanners.getBannerListener() == null) {
            UnityBanners.setBannerListener(sConnector);
            UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
        }
    }

    @Override
    public View getBanner() {
        return bannerView;
    }

    @Override
    public float getBannerHeight() {
        // Returns 0 until a banner has loaded; after that it is the view's laid-out height in
        // pixels, which is also 0 before layout.
        if (bannerView == null) {
            return 0;
        }
        return bannerView.getHeight();
    }

    @Override
    public boolean cacheImpl() {
        // Returns true at once; the outcome arrives later through the connector's callbacks.
        UnityBanners.loadBanner(AdManager.getInstance().getActivity(), adunit.id);
        return true;
    }

    @Override
    public void onUnityBannerLoaded(String placementId, View view) {
        // The view is stored before onAdLoadSucceed so that listeners reacting to success can
        // already fetch it with getBanner.
        bannerView = view;
        onAdLoadSucceed();
    }

    @Override
    public void onUnityBannerUnloaded(String placementId) {

    }

    @Override
    public void onUnityBannerShow(String placementId) {
        onAdOpened();
    }

    @Override
    public void onUnityBannerClick(String placementId) {
        onAdClicked();
    }

    @Override
    public void onUnityBannerHide(String placementId) {
        onAdClosed();
    }

    @Override
    public void onUnityBannerError(String message) {
        LogTool.e("ZAD:", "onUnityBannerError: " + message);
    }

    // Single listener registered with UnityBanners; dispatches callbacks to instances by placement id.
    private static class UnityBannerConnector implements IUnityBannerListener {
        private Map<String, UnityBannerInstance> mapBannerInstances;

        public UnityBannerConnector() {
            mapBannerInstances = new HashMap<String, UnityBannerInstance>();
        }

        public void registerBannerInstance(UnityBannerInstance instance) {
            mapBannerInstances.put(instance.adunit.id, instance);
        }

        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            if (mapBannerInstances.containsKey(placementId)) {
                mapBannerInstances.get(placementId).onUnityBannerLoaded(placementId, view);
            }
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            if (mapBannerInstances.containsKey(placementId)) {
                mapBannerInstances.get(placementId).onUnityBannerUnloaded(placementId);
            }
        }

        @Override
        public void onUnityBannerShow(String placementId) {
            if (mapBannerInstances.containsKey(placementId)) {
                mapBannerInstances.get(placementId).onUnityBannerShow(placementId);
            }
        }

        @Override
        public void onUnityBannerClick(String placementId) {
            if (mapBannerInstances.containsKey(placementId)) {
                mapBannerInstances.get(placementId).onUnityBannerClick(placementId);
            }
        }

        @Override
        public void onUnityBannerHide(String placementId) {
            if (mapBannerInstances.containsKey(placementId)) {
                mapBannerInstances.get(placementId).onUnityBannerHide(placementId);
            }
        }

        @Override
        public void onUnityBannerError(String message) {
            LogTool.e("ZAD:", "onUnityBannerError: " + message);
        }
    }
}
