// Stand-in for the Smaato banner SDK (com.smaato.sdk.banner): only the members this project calls.
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50
}
