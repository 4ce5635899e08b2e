/*
 * Implements ITrackingProvider by copying the arguments of some events into a Gson JsonObject and
 * calling the matching TKManager.getInstance() method. Each forwarding method builds its own
 * object and makes one TKManager call, with no state kept between calls.
 */
package com.tortanix.connect;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.wrapper.WrapperBase;
import com.zentertain.tracking.ITrackingProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A tracking provider that forwards TortaNix events to TKManager. The lifecycle hooks do nothing,
 * and events whose methods have empty bodies are dropped here.
 */
public class TrackingWrapper extends WrapperBase implements ITrackingProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onEventCommon(String eventName, HashMap<String, String> params) {
        // Each map entry becomes a string property, e.g. {level=3} gives {"level":"3"}. An empty
        // map sends an empty object, and params must not be null since its entries are iterated.
        JsonObject jObject = new JsonObject();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pair = it.next();
            jObject.addProperty(pair.getKey(), pair.getValue());
        }

        TKManager.getInstance().trackEvent(eventName, jObject);

    }

    @Override
    public void onEventPurchase(String productName, String orderId, float price, String currency, String packageName, String versionName) {
        // Keys are renamed on the way: productName and orderId go under productId and
        // transactionId, and packageName and versionName go under socialUserId and userId. Price
        // and currency are passed as separate arguments.
        JsonObject jObject = new JsonObject();
        jObject.addProperty("productId", productName);
        jObject.addProperty("transactionId", orderId);
        jObject.addProperty("socialUserId", packageName);
        jObject.addProperty("userId", versionName);
        TKManager.getInstance().trackStandardPurchase(price, currency, jObject);
    }

    @Override
    public void onEventSocialLogin(String provider, String socialUserId) {

    }

    @Override
    public void logCompleteTutorialEvent(String contentData, String contentId, boolean success) {
        // contentId is passed both as the first argument and inside the object, and success is
        // stored as a JSON boolean.
        JsonObject jObject = new JsonObject();
        jObject.addProperty("contentData", contentData);
        jObject.addProperty("contentId", contentId);
        jObject.addProperty("success", success);
        TKManager.getInstance().trackStandardTutorialComplete(contentId, jObject);
    }

    @Override
    public void logUnlockAchievementEvent(String achievementId) {
        // No extra properties are added, so an empty object is sent.
        TKManager.getInstance().trackStandardUnlockAchievement(achievementId, new JsonObject());
    }

    @Override
    public void logAdImpressionEvent(String revenue) {

    }

    @Override
    public void logAdClickEvent(String contentType) {

    }

    @Override
    public void logStartTrialEvent(String subscription, String currency, float revenue) {

    }

    @Override
    public void logSubscribeEvent(String subscription, String currency, float revenue) {

    }

    @Override
    public void logRateEvent(String contentType, String contentId, String packageName, int rating, float maxRating) {

    }

    @Override
    public void logContactEvent() {

    }

    @Override
    public void logSpendCreditsEvent(String currency, String sourceType, String purchaseType, float amount) {

    }

    @Override
    public void setExistingUser(boolean isExistingUser) {

    }

    @Override
    public void setUserProperty(String key, String values) {

    }

    @Override
    public void logLevelAchieveEvent(String levelAchieved, String packageName, String versionName) {
        JsonObject jObject = new JsonObject();
        jObject.addProperty("socialUserId", packageName);
        jObject.addProperty("userId", versionName);

        // levelAchieved must be decimal integer text: "12" becomes 12, while null or "12a" makes
        // Integer.valueOf throw NumberFormatException, which this method does not catch.
        TKManager.getInstance().trackStandardLevelAchieved(Integer.valueOf(levelAchieved), jObject);
    }
}
