// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

import android.graphics.Rect;

public interface ExtendedAdListener extends AdListener {
    void onAdResized(Ad ad, Rect positionOnScreen);

    void onAdExpired(Ad ad);
}
