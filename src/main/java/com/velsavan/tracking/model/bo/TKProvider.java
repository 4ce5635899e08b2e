/*
 * Base class for tracking providers, holding the config model and context that a subclass hands to
 * initWithModel. initWithModel must run before isAutoRecord or getCommonParams, because both read
 * the fields it sets. The device and app properties are cached in a static JsonObject, so every
 * provider instance shares one set, built by whichever provider calls getCommonParams first. Every
 * tracking method here returns false to mean the event was not recorded, and the debug hooks do
 * nothing, so a subclass overrides only what its SDK supports.
 */
package com.velsavan.tracking.model.bo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.google.gson.JsonObject;
import com.velsavan.tracking.manager.TKEventDispatcher;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;

import java.util.Locale;

public abstract class TKProvider implements TKApis{
    /**
     * Set only by initWithModel; isAutoRecord dereferences it, so calling that before init throws
     * a NullPointerException.
     */
    TKProviderModel model;
    Context context;
    /**
     * Static, so one cache serves all provider subclasses and is built from the context of the
     * first provider that asks for it.
     */
    static JsonObject commonParams;

    // Load a config model and init current provider.
    public boolean initWithModel(Context context, TKProviderModel model) {
        this.model = model;
        this.context = context;
        return true;
    }

    // Get current provider model
    protected TKProviderModel getModel() {
        return this.model;
    }

    protected boolean isProduction() {
        return TKManager.getInstance().isProduction();
    }

    public boolean isAutoRecord() {
        return model.isAutoRecord;
    }

    /**
     * Builds the property set from the package, OS build, locale and TKManager. versionCode and
     * versionName are left out if the package lookup fails, and androidId is added only when
     * TKManager returns a non-null value.
     */
    private JsonObject getDeviceProp() {
        final JsonObject params = new JsonObject();

        params.addProperty("packageName", context.getPackageName());
        params.addProperty("platform", "android");
        params.addProperty("platformVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.addProperty("language", Locale.getDefault().getLanguage());
        params.addProperty("country", Locale.getDefault().getCountry());
        params.addProperty("tortanixVersion",  "3.2.2");

        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.addProperty("versionCode", String.valueOf(packageInfo.versionCode));
            params.addProperty("versionName", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.addProperty("deviceModel", android.os.Build.DEVICE);
        params.addProperty("manufacturer", android.os.Build.MANUFACTURER);
        params.addProperty("brand", android.os.Build.BRAND);
        params.addProperty("model", android.os.Build.MODEL);

        // The advertising id and its limit flag are added together, and only when an id is already
        // known.
        if (TKManager.getInstance().getAdvertisingId() != null) {
            params.addProperty("advertisingId", TKManager.getInstance().getAdvertisingId());
            params.addProperty("isLimitAdTracking", TKManager.getInstance().getIsLimitAdTrackingEnabled());
        }

        String androidId = TKManager.getInstance().getAndroidId(context);
        if (androidId != null) {
            params.addProperty("androidId", androidId);
        }

        params.addProperty("isProduction", TKManager.getInstance().isProduction());
        return params;
    }

    /**
     * Returns the same shared object on every call, so a caller that changes it changes what all
     * later callers see. Values captured on the first build, such as isProduction, are not
     * refreshed later.
     */
    public JsonObject getCommonParams() {
        if (commonParams == null) {
            commonParams = getDeviceProp();
        }

        // Covers a cache built before TKManager had an advertising id: the id is added on the
        // first later call that finds one. has() then returns true, so this happens at most once.
        if (!commonParams.has("advertisingId") && TKManager.getInstance().getAdvertisingId() != null) {
            commonParams.addProperty("advertisingId", TKManager.getInstance().getAdvertisingId());
            commonParams.addProperty("isLimitAdTracking", TKManager.getInstance().getIsLimitAdTrackingEnabled());
        }

        return commonParams;
    }

    // ZENTKAPIs methods which can be overrided by subclass, or just use the default implementation instead.
    public String getProviderName() {
        return "TKProviderBase";
    }

    public String getSDKVersion() {
        return "0.1.0";
    }

    public void onRegisterEventRecorders(TKEventDispatcher eventDispatcher) {
    }

    public void onProviderInitialized() {
    }

    /**
     * False tells callers that showDebugView and onDebugViewCreated are only the empty defaults.
     */
    public boolean hasDebugView() {
        return false;
    } //Return true if this provider implement the debug view creation correctly.

    public void showDebugView(Context context) {

    }

    public void onDebugViewCreated(Activity activity, FragmentManager fragmentManager, NavController navController) {
    }


    /**
     * Each default track method returns false without doing anything, so a provider that doesn't
     * override it reports the event as not recorded.
     */
    public boolean trackStandardTutorialBegin(TKEventRecorderModel recordModel, String content, JsonObject params) {
        return  false;
    }

    public boolean trackStandardTutorialComplete(TKEventRecorderModel recordModel, String content, JsonObject params) {
        return  false;
    }

    public boolean trackStandardPurchase(TKEventRecorderModel recordModel, float revenue, String currency, JsonObject params) {
        return false;
    }

    public boolean trackStandardLevelAchieved(TKEventRecorderModel recordModel, int level, JsonObject params) {
        return false;
    }

    public boolean trackStandardAdImpression(TKEventRecorderModel recordModel, String adType, JsonObject params) {
        return false;
    }

    public boolean trackStandardAdClick(TKEventRecorderModel recordModel, String adType, JsonObject params) {
        return false;
    }

    public boolean trackStandardUnlockAchievement(TKEventRecorderModel recordModel, String description, JsonObject params) {
        return false;
    }

    public boolean trackEvent(TKEventRecorderModel recordModel, final String eventName, final JsonObject params) {
        return false;
    }
}
