// Stand-in for the Unity Ads banner API (com.unity3d.services.banners): only the members this project calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.services.banners.view.BannerPosition;

/**
 * One global banner listener. A load posts a new view for a non-empty placement id, an error
 * otherwise.
 */
public class UnityBanners {
    private static IUnityBannerListener bannerListener;
    private static BannerPosition bannerPosition;

    public static IUnityBannerListener getBannerListener() {
        return bannerListener;
    }

    public static void setBannerListener(IUnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void setBannerPosition(BannerPosition position) {
        bannerPosition = position;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bannerListener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty() || activity == null) {
                    bannerListener.onUnityBannerError("Cannot load banner for placement " + placementId);
                    return;
                }
                View view = new FrameLayout(activity);
                bannerListener.onUnityBannerLoaded(placementId, view);
            }
        });
    }
}
