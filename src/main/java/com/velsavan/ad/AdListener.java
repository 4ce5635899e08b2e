package com.velsavan.ad;

/**
 * What the game hears of its interstitials or rewarded videos: the id and custom params it passed
 * to the show call come back with each event.
 */
public interface AdListener {
    void onAdOpened(String id, String customParams);

    void onAdOpenFailed(String id, String customParams);

    void onAdClosed(String id, String customParams, boolean canReward);
}
