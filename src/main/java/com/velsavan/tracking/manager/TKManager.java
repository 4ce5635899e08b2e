/*
 * A process-wide singleton that, once init is given an activity, reads tracking_config.json from
 * the app's assets and builds a TKEventDispatcher over the configured event list. It then creates,
 * initializes and registers each named provider so that provider can add its recorders to that
 * dispatcher. Each public track method wraps its arguments in a Recording callback and hands it to
 * the dispatcher under a fixed or caller-given event name, and the dispatcher calls it back with a
 * provider and a recorder model. The enabled flag persists in shared preferences. The advertising
 * id is fetched on a background executor, so it reads null until that task finishes.
 */
package com.velsavan.tracking.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velsavan.core.LogTool;
import com.velsavan.core.ZenApp;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventModel;
import com.velsavan.tracking.model.po.TKEventRecorderModel;
import com.velsavan.tracking.model.po.TKProviderModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point of tracking. init reads assets/tracking_config.json, sets up the configured
 * providers and dispatches each tracked event to them through a TKEventDispatcher.
 */
public class TKManager {
    /**
     * Also the tag TKProviderManager and TKHTTPPackageHandler log under, so all tracking log lines
     * can be filtered together.
     */
    private static final String TAG = "ztk";
    private static final String CONFIG_FILE = "tracking_config.json";
    private static final String PREFS_NAME = "tk_manager";
    private static final String PREF_ENABLED = "enabled";

    /** Names under which tracking_config.json gives recorders for the standard events. */
    public static final String EVENT_STANDARD_PURCHASE = "standard_purchase";
    public static final String EVENT_STANDARD_TUTORIAL_COMPLETE = "standard_tutorial_complete";
    public static final String EVENT_STANDARD_UNLOCK_ACHIEVEMENT = "standard_unlock_achievement";
    public static final String EVENT_STANDARD_LEVEL_ACHIEVED = "standard_level_achieved";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * manager.
     */
    private static TKManager instance;

    private Activity activity;
    private boolean isDebugMode;
    /**
     * Starts true only until init, which replaces it with the stored value (true when nothing was
     * stored yet).
     */
    private boolean enabled = true;
    private SharedPreferences preferences;
    private TKEventDispatcher eventDispatcher;
    /**
     * Empty rather than null, so getEvents and the dispatcher still get a list when the config has
     * no events or init never ran.
     */
    private List<TKEventModel> events = new ArrayList<>();
    /**
     * Volatile because the executor thread writes these two fields and other threads read them.
     */
    private volatile String advertisingId;
    private volatile boolean isLimitAdTrackingEnabled;

    /** The shape of tracking_config.json. */
    static class TKConfig {
        List<TKProviderModel> providers;
        List<TKEventModel> events;
    }

    public static synchronized TKManager getInstance() {
        if (instance == null) {
            instance = new TKManager();
        }
        return instance;
    }

    public void init(Activity activity, boolean isDebugMode) {
        // The activity field doubles as the initialized flag: a second call logs, returns, and
        // keeps the first activity, debug flag and providers.
        if (this.activity != null) {
            LogTool.w(TAG, "TKManager already initialized");
            return;
        }
        this.activity = activity;
        this.isDebugMode = isDebugMode;
        this.preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.enabled = preferences.getBoolean(PREF_ENABLED, true);
        // Started before the config is read and does not wait, so providers set up below may still
        // see a null advertising id.
        fetchAdvertisingId(activity.getApplicationContext());

        // Never null: a missing asset or malformed JSON yields an empty TKConfig whose two lists
        // are null, handled below.
        TKConfig config = loadConfig(activity);
        if (config.events != null) {
            events = config.events;
        }
        // Built before the provider check, so once init has run, dispatch no longer drops events
        // even when no provider is configured.
        eventDispatcher = new TKEventDispatcher(events);

        // With no providers listed, init stops here, leaving the dispatcher in place with no
        // recorders added.
        if (config.providers == null) {
            return;
        }
        for (TKProviderModel model : config.providers) {
            if (model == null) {
                continue;
            }
            // Unknown or null names give null (createProvider logs them) and are skipped, so one
            // bad entry does not stop the rest.
            TKProvider provider = TKProviderManager.getInstance().createProvider(model.provider);
            if (provider == null) {
                continue;
            }
            // Order matters: a provider is registered before it adds recorders and before it is
            // told it is initialized. One whose initWithModel returns false gets none of the three
            // steps.
            if (provider.initWithModel(activity, model)) {
                TKProviderManager.getInstance().registerProvider(provider);
                provider.onRegisterEventRecorders(eventDispatcher);
                provider.onProviderInitialized();
                LogTool.i(TAG, "provider registered: %s", provider.getProviderName());
            } else {
                LogTool.e(TAG, "provider init failed: %s", model.provider);
            }
        }
    }

    /**
     * try-with-resources closes the asset stream. Gson returns null for an empty file, and that
     * case falls through to the empty config just like an exception does.
     */
    private static TKConfig loadConfig(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
            TKConfig config = new Gson().fromJson(reader, TKConfig.class);
            if (config != null) {
                return config;
            }
        } catch (Exception e) {
            LogTool.e(TAG, "failed to read %s: %s", CONFIG_FILE, e.toString());
        }
        return new TKConfig();
    }

    // Fetched once, off the main thread; null until then.
    private void fetchAdvertisingId(final Context context) {
        // getAdvertisingIdInfo blocks and must not run on the main thread, so it is submitted to
        // ZenApp's shared executor instead of being called inline.
        ZenApp.getInstance().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // The flag is written before the id, so a thread that reads a non-null id (a
                    // volatile read) also sees the flag's new value.
                    isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                    advertisingId = info.getId();
                } catch (Exception e) {
                    // On failure both fields keep their defaults: a null id and a false limit
                    // flag.
                    LogTool.e(TAG, "failed to get advertising id: %s", e.toString());
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Getter/Setter
    ///////////////////////////////////////////////////////////////////////////

    public boolean isProduction() {
        // Before init the debug flag is false, so this reports production until init is called
        // with true.
        return !isDebugMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Turns tracking on or off; kept across restarts. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // Before init there are no preferences, so the change is held only in memory and init
        // later overwrites it with the stored value.
        if (preferences != null) {
            preferences.edit().putBoolean(PREF_ENABLED, enabled).apply();
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public boolean getIsLimitAdTrackingEnabled() {
        return isLimitAdTrackingEnabled;
    }

    public String getAndroidId(Context context) {
        // Reads the secure settings through the given context, so it does not depend on init
        // having run.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The events tracking_config.json lists. */
    public List<TKEventModel> getEvents() {
        // A read-only view of the live list, not a copy; after init it is the list parsed from the
        // config.
        return Collections.unmodifiableList(events);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Tracking
    ///////////////////////////////////////////////////////////////////////////

    public void trackEvent(final String eventName, final JsonObject params) {
        // The callback captures eventName and params; the provider's boolean result goes back to
        // the dispatcher as the recording outcome.
        dispatch(eventName, new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                return provider.trackEvent(recorder, eventName, params);
            }
        });
    }

    /**
     * Each standard method dispatches under a fixed name, so it reaches providers only through
     * recorders the config gives under that name.
     */
    public void trackStandardPurchase(final float revenue, final String currency, final JsonObject params) {
        dispatch(EVENT_STANDARD_PURCHASE, new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                return provider.trackStandardPurchase(recorder, revenue, currency, params);
            }
        });
    }

    public void trackStandardTutorialComplete(final String content, final JsonObject params) {
        dispatch(EVENT_STANDARD_TUTORIAL_COMPLETE, new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                return provider.trackStandardTutorialComplete(recorder, content, params);
            }
        });
    }

    public void trackStandardUnlockAchievement(final String description, final JsonObject params) {
        dispatch(EVENT_STANDARD_UNLOCK_ACHIEVEMENT, new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                return provider.trackStandardUnlockAchievement(recorder, description, params);
            }
        });
    }

    public void trackStandardLevelAchieved(final int level, final JsonObject params) {
        dispatch(EVENT_STANDARD_LEVEL_ACHIEVED, new TKEventDispatcher.Recording() {
            @Override
            public boolean record(TKProvider provider, TKEventRecorderModel recorder) {
                return provider.trackStandardLevelAchieved(recorder, level, params);
            }
        });
    }

    /**
     * Events tracked before init, or after an init that threw before creating the dispatcher, are
     * logged and lost rather than queued.
     */
    private void dispatch(String eventName, TKEventDispatcher.Recording recording) {
        if (eventDispatcher == null) {
            LogTool.e(TAG, "TKManager not initialized, event dropped: %s", eventName);
            return;
        }
        eventDispatcher.dispatch(eventName, recording);
    }
}
