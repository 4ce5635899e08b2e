// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

/**
 * Any Amazon ad (banner layout or interstitial).
 */
public interface Ad {
}
