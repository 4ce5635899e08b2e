// Stand-in for the AdColony SDK (com.adcolony.sdk): only the members this project calls.
package com.adcolony.sdk;

/**
 * The one app-wide receiver of rewards.
 */
public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
