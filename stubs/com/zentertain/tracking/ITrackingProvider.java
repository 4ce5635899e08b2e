// Stand-in for the game host's tracking provider interface: the calls TrackingWrapper answers.
package com.zentertain.tracking;

import android.os.Bundle;

import java.util.HashMap;

public interface ITrackingProvider {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onEventCommon(String eventName, HashMap<String, String> params);

    void onEventPurchase(String productName, String orderId, float price, String currency, String packageName, String versionName);

    void onEventSocialLogin(String provider, String socialUserId);

    void logCompleteTutorialEvent(String contentData, String contentId, boolean success);

    void logUnlockAchievementEvent(String achievementId);

    void logAdImpressionEvent(String revenue);

    void logAdClickEvent(String contentType);

    void logStartTrialEvent(String subscription, String currency, float revenue);

    void logSubscribeEvent(String subscription, String currency, float revenue);

    void logRateEvent(String contentType, String contentId, String packageName, int rating, float maxRating);

    void logContactEvent();

    void logSpendCreditsEvent(String currency, String sourceType, String purchaseType, float amount);

    void setExistingUser(boolean isExistingUser);

    void setUserProperty(String key, String values);

    void logLevelAchieveEvent(String levelAchieved, String packageName, String versionName);
}
