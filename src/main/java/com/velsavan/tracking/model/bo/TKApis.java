/*
 * Declares the per-event calls a provider implements. TKManager's track methods reach these calls
 * through the dispatcher, passing the chosen recorder model, the event's own values and free-form
 * JSON params. The boolean result lets the caller tell whether this provider recorded the event.
 */
package com.velsavan.tracking.model.bo;

import com.google.gson.JsonObject;
import com.velsavan.tracking.model.po.TKEventRecorderModel;

/**
 * The events a tracking provider can record. Each returns true when the provider recorded it.
 */
public interface TKApis {
    boolean trackStandardTutorialBegin(TKEventRecorderModel recordModel, String content, JsonObject params);

    boolean trackStandardTutorialComplete(TKEventRecorderModel recordModel, String content, JsonObject params);

    /**
     * Revenue arrives as a float and currency as the caller's string, passed through unchanged
     * from TKManager.trackStandardPurchase.
     */
    boolean trackStandardPurchase(TKEventRecorderModel recordModel, float revenue, String currency, JsonObject params);

    boolean trackStandardLevelAchieved(TKEventRecorderModel recordModel, int level, JsonObject params);

    boolean trackStandardAdImpression(TKEventRecorderModel recordModel, String adType, JsonObject params);

    boolean trackStandardAdClick(TKEventRecorderModel recordModel, String adType, JsonObject params);

    boolean trackStandardUnlockAchievement(TKEventRecorderModel recordModel, String description, JsonObject params);

    boolean trackEvent(TKEventRecorderModel recordModel, String eventName, JsonObject params);
}
