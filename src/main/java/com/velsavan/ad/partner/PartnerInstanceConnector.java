package com.velsavan.ad.partner;

import com.velsavan.ad.model.bo.AdInstance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For SDKs that report by unit id through one shared listener: keeps the instances by unit id and
 * routes each report to its instance. Reports for an unknown id are dropped.
 */
public abstract class PartnerInstanceConnector {
    protected Map<String, AdInstance> cache = new ConcurrentHashMap<>();

    /**
     * Registers the instance; a subclass then starts the SDK's load.
     */
    public boolean cache(AdInstance adInstance) {
        if (adInstance == null || adInstance.adunit == null || adInstance.adunit.id == null) {
            return false;
        }
        cache.put(adInstance.adunit.id, adInstance);
        return true;
    }

    public abstract boolean isReady(AdInstance adInstance);

    public abstract boolean show(AdInstance adInstance);

    public void onAdLoadSucceed(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdLoadSucceed();
    }

    public void onAdLoadFailed(String id, String error) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdLoadFailed(error);
    }

    public void onAdOpened(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdOpened();
    }

    public void onAdOpenFailed(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdOpenFailed();
    }

    public void onAdClosed(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdClosed();
    }

    public void onAdClicked(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdClicked();
    }

    public void onAdRewarded(String id) {
        AdInstance instance = cache.get(id);
        if (instance != null) instance.onAdRewarded();
    }
}
