// Stand-in for the Vungle SDK (com.vungle.warren): only the members this project calls.
package com.vungle.warren;

/**
 * Play options; the stand-in reads none of them.
 */
public class AdConfig {
}
