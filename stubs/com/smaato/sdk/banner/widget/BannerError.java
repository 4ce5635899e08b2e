// Stand-in for the Smaato banner SDK (com.smaato.sdk.banner): only the members this project calls.
package com.smaato.sdk.banner.widget;

public enum BannerError {
    INVALID_REQUEST
}
