// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads): only the members this project calls.
package com.amazon.device.ads;

/**
 * Properties of a loaded ad; the stand-in carries none.
 */
public class AdProperties {
}
