/*
 * Sends tracking events to Facebook App Events through one AppEventsLogger created in
 * initWithModel. Init also starts a background request for a control config. The request posts
 * package name, platform, the stored Adjust id and country to the model's controlUrl, or to a
 * built-in default when that is null. The reply supplies the minimum level for level-achieved
 * events. Until that reply succeeds, level-achieved events are refused, while the other events go
 * straight to the logger with their JSON params converted to a Bundle. Track methods that wrap
 * their work in try/catch log the exception and return false.
 */
package com.velsavan.tracking.provider.facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.core.LogTool;
import com.velsavan.core.ZenApp;
import com.velsavan.core.network.SimpleHTTP;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.manager.TKRuntimeProperties;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;
import com.velsavan.tracking.utils.JsonObjectUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class TKProviderFacebook extends TKProvider {
    /**
     * To control event by backend
     */
    private ZenTrackingControl mTrackingControl = null;
    /**
     * Null until initWithModel runs; a track call before then throws inside its try block and
     * returns false.
     */
    private AppEventsLogger mLogger = null;

    /**
     * An inner, non-static class, so the fetch can read the outer provider's model through
     * getModel().
     */
    private class ZenTrackingControl {

        private final String TRACKING_CONTROL_URL = "https://tracking.example/fb_standard_event_config";
        /**
         * Volatile because the executor thread writes it and the thread that tracks level events
         * reads it.
         */
        private volatile boolean mIsInitialized = false;
        /**
         * Written before mIsInitialized is set to true, so a reader that sees the flag as true
         * also sees this value.
         */
        private int mLevelAchieveStart = 0;

        /**
         * Fetches the configuration for Facebook standard event control from the server.
         */
        public void initControl() {
            // Runs the request on the shared executor, so initControl returns at once and the
            // result arrives later.
            ZenApp.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject postData = new JsonObject();
                        postData.addProperty("packageName", TKManager.getInstance().getActivity().getPackageName());
                        postData.addProperty("platform", "android");
                        // The Adjust id is read once, when the fetch runs, and is not sent again
                        // if it changes later.
                        postData.addProperty("adjustId", TKRuntimeProperties.getAdjustId());
                        postData.addProperty("country", Locale.getDefault().getCountry());

                        String response = post(getModel().controlUrl != null ? getModel().controlUrl : TRACKING_CONTROL_URL, postData.toString());
                        LogTool.e("ztk", response);
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        // {"level_achieve_start":5}
                        if (jsonObject.has("error")) {
                            String error = jsonObject.get("error").getAsString();
                            LogTool.e("ztk", "resp from server: " + error);
                            return;
                        }
                        // If the key is missing, get returns null and getAsInt throws. The catch
                        // below handles it, again leaving the control uninitialized.
                        mLevelAchieveStart = jsonObject.get("level_achieve_start").getAsInt();

                        mIsInitialized = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        public boolean isInitialized() {
            return mIsInitialized;
        }

        public int getLevelEventStart() {
            return mLevelAchieveStart;
        }

        String post(String url, String json) throws IOException {
            return SimpleHTTP.postJsonToUrl(json, url);
        }
    }

    public TKProviderFacebook() {

    }

    @Override
    public boolean initWithModel(Context context, TKProviderModel model) {
        // Rejects a null model, a null provider name, or any provider name other than "facebook".
        if (model == null || model.provider == null || !model.provider.equals("facebook")) {
            LogTool.e("ztk", "initWithModel failed, invalid config.");
            return false;
        }
        super.initWithModel(context, model);
        mLogger = AppEventsLogger.newLogger(context);

        this.mTrackingControl = new ZenTrackingControl();
        // Started after super.initWithModel because the fetch reads getModel().controlUrl.
        this.mTrackingControl.initControl();
        return true;
    }

    @Override
    public String getSDKVersion() {
        return FacebookSdk.getSdkVersion();
    }

    @Override
    public boolean trackStandardPurchase(TKEventRecorderModel recorderModel, float revenue, String currency, JsonObject params) {

        try {
            // Currency.getInstance throws for an unknown code; the catch turns that into a false
            // return.
            mLogger.logPurchase(new BigDecimal(revenue), Currency.getInstance(currency), JsonObjectUtils.toBundle(params));
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "TKProviderFacebook.trackStandardPurchase, failed to logPurchase: " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardLevelAchieved(TKEventRecorderModel recorderModel, int level, JsonObject params) {
        // Level events are refused while the control is missing or its fetch has not succeeded.
        if (mTrackingControl != null && mTrackingControl.isInitialized()) {
            // A level below the server minimum is skipped. For example, with a start of 5, level 4
            // returns false and level 5 is logged.
            if (mTrackingControl.getLevelEventStart() > level) {
                LogTool.v("ztk", "ZENTKProviderFacebook.track:standardLevelAchieved:withParam: Skip this event for level: " + level + " is not meet the min level for FB Level Achieve standard event");
                return false;
            }

            Bundle fbParams = JsonObjectUtils.toBundle(params, new Bundle());
            // Put after the params are converted, so this level value replaces any same-key value
            // that came from params.
            fbParams.putString(AppEventsConstants.EVENT_PARAM_LEVEL, String.valueOf(level));
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, fbParams);
            return true;
        } else {
            LogTool.e("ztk", "track level achieve event failed, tracking control is not initialized");
            return false;
        }
    }

    @Override
    public boolean trackStandardAdImpression(TKEventRecorderModel recorderModel, String adType, JsonObject params) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, adType);
            if (params.has("ecpm")) {
                // Turns ecpm per thousand into a per-impression value for valueToSum; for example,
                // an ecpm of 3.0 gives 0.003.
                float impressionValue = params.get("ecpm").getAsFloat() / 1000.0f;
                mLogger.logEvent("AdImpression", impressionValue, JsonObjectUtils.toBundle(params, bundle));
            } else {
                mLogger.logEvent("AdImpression", JsonObjectUtils.toBundle(params, bundle));
            }
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "trackStandardAdImpression failed for exception:" + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardAdClick(TKEventRecorderModel recorderModel, String adType, JsonObject params) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_AD_TYPE, adType);
            // params is not sent with the click event; only the ad type is.
            mLogger.logEvent("AdClick", bundle);
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "trackStandardAdClick failed for exception:" + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardTutorialComplete(TKEventRecorderModel recorderModel, String content, JsonObject params) {
        try {
            Bundle bundle = new Bundle();
            // contentData and success are mapped onto Facebook's keys first, with success stored
            // as 1 or 0 and only when it is a primitive. The params are then converted into the
            // same bundle.
            if (params.has("contentData")) {
                bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT, params.get("contentData").getAsString());
            }
            bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, content);
            if (params.has("success") && params.get("success").isJsonPrimitive()) {
                bundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, params.get("success").getAsBoolean() ? 1 : 0);
            }
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL, JsonObjectUtils.toBundle(params, bundle));
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "trackStandardTutorialComplete failed for exception: " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackStandardUnlockAchievement(TKEventRecorderModel recorderModel, String description, JsonObject params) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description);
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, JsonObjectUtils.toBundle(params, bundle));
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "trackStandardUnlockAchievement failed for exception: " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public boolean trackEvent(TKEventRecorderModel recorderModel, final String eventName, final JsonObject params) {
        try {
            // The event name goes through unchanged, and the recorder model plays no part.
            mLogger.logEvent(eventName, JsonObjectUtils.toBundle(params));
            return true;
        } catch (Exception e) {
            LogTool.e("ztk", "trackEvent failed for exception: " + e.getLocalizedMessage());
            return false;
        }
    }

    @Override
    public String getProviderName() {
        return "facebook";
    }

}
