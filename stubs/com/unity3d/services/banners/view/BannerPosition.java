// Stand-in for the Unity Ads banner API (com.unity3d.services.banners): only the members this project calls.
package com.unity3d.services.banners.view;

public enum BannerPosition {
    BOTTOM_CENTER
}
