package com.velsavan.ad.model;

import com.velsavan.ad.model.bo.AdInstance;

/**
 * What an ad instance reports to the manager that created it.
 */
public interface AdInstanceListener {
    void onAdLoadSucceed(AdInstance instance);
    void onAdLoadFailed(AdInstance instance, String error);
    void onAdOpened(AdInstance instance);
    void onAdOpenFailed(AdInstance instance);
    void onAdClosed(AdInstance instance);
    void onAdClicked(AdInstance instance);
    void onAdRewarded(AdInstance instance);
}
