/*
 * Connects the Adjust SDK as a tracking provider. initWithModel checks the model, starts Adjust in
 * the production or sandbox environment that TKManager reports, and polls for the Adjust device
 * id. It also registers application-wide lifecycle callbacks that forward resume, pause and
 * launch-intent data to Adjust. It needs TKManager to have a current activity at init time,
 * because it registers callbacks through that activity and reads its intent. Each track method
 * sends an AdjustEvent built from the recorder model's eventToken, and purchase and ad impression
 * also attach revenue.
 */
package com.velsavan.tracking.provider.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.JsonObject;
import com.velsavan.core.LogTool;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.manager.TKRuntimeProperties;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;

/**
 *  Encapsulate adjust SDK provider.
 */
public class TKProviderAdjust extends TKProvider {
    // Load a config model and init current provider.
    public boolean initWithModel(Context context, TKProviderModel providerModel) {
        // Accepts only a model whose provider is "adjust"; any other name returns false before
        // Adjust is touched.
        if (!providerModel.provider.equals("adjust")) {
            LogTool.e("ztk", "TKProviderAdjust initWithModel failed, invalid provider model type");
            return false;
        }

        if (providerModel.appToken == null || providerModel.appToken.isEmpty()) {
            LogTool.e("ztk", "ZENTKProviderAdjust init:withModel: config error, no appToken for provider adjust.");
            return false;
        }

        // isAutoRecord only produces a warning; init goes on.
        if (providerModel.isAutoRecord) {
            LogTool.w("ztk", "TKProviderAdjust initWithModel config issue. provider adjust does not support isAutoRecord. Check your tracking_config.json");
        }

        // Stores the model and context before Adjust starts, so the base getters work from here
        // on.
        super.initWithModel(context, providerModel);

        // The environment is fixed once at init from TKManager's production flag.
        String sdkEnv = TKManager.getInstance().isProduction() ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX;
        Adjust.onCreate(new AdjustConfig(context, providerModel.appToken, sdkEnv));
        updateAdjustId();
        LogTool.i("ztk", "TKProviderAdjust initWithModel with adjust in environment: %s with apptoken: %s", sdkEnv, providerModel.appToken);

        // Registered on the Application, so resume and pause of every activity reach Adjust, not
        // only those of the manager's activity.
        TKManager.getInstance().getActivity().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Launch data is forwarded only when the manager's own activity is created again
                // after init.
                if (TKManager.getInstance().getActivity() == activity) {
                    Adjust.appWillOpenUrl(activity.getIntent().getData(), activity.getApplicationContext());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // The manager's activity was usually created before init, so its launch data is forwarded
        // here too.
        Activity activity = TKManager.getInstance().getActivity();
        Adjust.appWillOpenUrl(activity.getIntent().getData(), activity.getApplicationContext());
        return true;
    }

    /**
     * Polls every 5000 ms while Adjust.getAdid() is null or empty, with no limit on retries. Once
     * an id appears, it is stored in TKRuntimeProperties and the polling stops.
     */
    private void updateAdjustId() {
        if (Adjust.getAdid() == null || Adjust.getAdid().isEmpty()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateAdjustId();
                }
            }, 5000);
        } else {
            TKRuntimeProperties.setAdjustId(Adjust.getAdid());
            LogTool.i("ztk", "TKProviderAdjust updateAdjust: " + Adjust.getAdid());
        }
    }

    @Override
    public String getSDKVersion() {
        return Adjust.getSdkVersion();
    }

    @Override
    public boolean trackStandardPurchase(TKEventRecorderModel recorderModel, float revenue, String currency, JsonObject params) {
        if (recorderModel == null) {
            LogTool.e("ztk", "ZENTKProviderAdjust.trackStandardPurchase: failed for no valid model");
            return false;
        } else {
            // The eventToken from the recorder config is what identifies the event in Adjust;
            // revenue is attached in the given currency.
            AdjustEvent event = new AdjustEvent(recorderModel.eventToken);
            event.setRevenue(revenue, currency);
            // The order id is attached only when params contains a non-empty "orderId".
            if (params.has("orderId") && !params.get("orderId").getAsString().isEmpty()) {
                event.setOrderId(params.get("orderId").getAsString());
            }
            Adjust.trackEvent(event);
            return true;
        }
    }

    @Override
    public boolean trackStandardLevelAchieved(TKEventRecorderModel recorderModel, int level, JsonObject params) {
        if (recorderModel == null) {
            LogTool.e("ztk", "ZENTKProviderAdjust.trackStandardLevelAchieved: failed for no valid model");
            return false;
        } else if (recorderModel.level != level) {
            LogTool.d("ztk", "ZENTKProviderAdjust.trackStandardLevelAchieved: skip level: %d , for model.level(%d) not match", level, recorderModel.level);
            return false;
        } else {
            Adjust.trackEvent(new AdjustEvent(recorderModel.eventToken));
            return true;
        }
    }

    @Override
    public boolean trackStandardAdImpression(TKEventRecorderModel recorderModel, String adType, JsonObject params) {
        if (recorderModel == null) {
            LogTool.e("ztk", "ZENTKProviderAdjust.trackStandardAdImpression: failed for no valid model");
            return false;
        }

        AdjustEvent event = new AdjustEvent(recorderModel.eventToken);
        // ecpm is a value per thousand impressions, so dividing by 1000 gives per-impression
        // revenue: an ecpm of 2.5 is sent as 0.0025 USD. Without ecpm nothing is sent.
        if (params.has("ecpm")) {
            float ecpm = params.get("ecpm").getAsFloat();
            event.setRevenue(ecpm / 1000.0f, "USD");
            Adjust.trackEvent(event);
            return true;
        } else {
            LogTool.e("ztk", "ZENTKProviderAdjust.trackStandardAdImpression param does not contain ecpm.");
            return false;
        }
    }

    @Override
    public boolean trackEvent(TKEventRecorderModel recorderModel, final String eventName, final JsonObject params) {
        if (recorderModel == null) {
            LogTool.e("ztk", "ZENTKProviderAdjust.trackStandardAdImpression, failed for no valid model");
            return false;
        }
        // eventName and params are not sent; Adjust identifies the event only by the recorder's
        // token.
        Adjust.trackEvent(new AdjustEvent(recorderModel.eventToken));
        return true;
    }

    @Override
    public String getProviderName() {
        return "adjust";
    }
}
