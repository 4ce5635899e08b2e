// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): only the members this project calls.
package com.applovin.mediation;

/**
 * The reward given with onUserRewarded; the stand-in carries no label or amount.
 */
public class MaxReward {
}
