/*
 * Singleton that connects the game's ad calls to the partner SDKs. init loads the config and
 * starts the configured partners, and each successful partner start fills the two FullscreenAds
 * pools and triggers a banner cache. Show requests run on the init activity's UI thread, where a
 * pool routes partner events back to the game's AdListeners. The shown id, params and reward flag
 * are held per pool and shared by all of its instances, so a new show replaces what a still-open
 * earlier show will report. init must run before any show, banner or context call, because those
 * read fields that init sets.
 */
package com.velsavan.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.global.compact.CompactAdManagerCustomizer;
import com.velsavan.ad.manager.AdBannerManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;
import com.velsavan.core.ZenApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ad mediation. init starts every configured partner, highest priority first; once a partner
 * reports its init, its ad units are created and cached. A show takes the first ready ad unit in
 * config order; after a close or an open failure that unit is released and cached again, and so
 * is an expired unit when a show comes.
 */
public class AdManager {
    private static final String TAG = "ZAD:AdManager";

    /**
     * Created lazily by getInstance and never reset.
     */
    private static AdManager instance;
    /**
     * Starts true, so isProduction() reports a production build until init sets it to the inverse
     * of isDebugMode; partner adapters such as the Amazon one read it through the static getter.
     */
    private static boolean isProduction = true;

    /**
     * The activity given to init; showInterstitial, showRewardedVideo and hideBanner post their
     * work through it.
     */
    private Activity activity;
    /**
     * Starts as the init activity and then follows each resumed activity; nothing clears it on
     * pause or destroy, so it keeps the last resumed one.
     */
    private Activity currentActivity;
    private AdBannerManager bannerManager;
    /**
     * Holds only partners that have a config entry, in priority order, whether or not their init
     * succeeded; getReadyPartner filters by readiness.
     */
    private final List<PartnerInstance> partners = new ArrayList<>();
    private final FullscreenAds interstitials = new FullscreenAds(false);
    private final FullscreenAds rewardedVideos = new FullscreenAds(true);

    /**
     * Synchronized, so two threads calling it first cannot each create an instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static boolean isProduction() {
        return isProduction;
    }

    /**
     * A second call registers the lifecycle callbacks again and appends the partners to the list a
     * second time.
     */
    public void init(Activity activity, boolean isDebugMode, CompactAdManagerCustomizer customizer) {
        isProduction = !isDebugMode;
        this.activity = activity;
        this.currentActivity = activity;
        // The banner manager receives the app-private zen_ad preferences.
        bannerManager = new AdBannerManager(activity.getSharedPreferences("zen_ad", Context.MODE_PRIVATE));
        // Registered before any partner starts, so currentActivity follows resumes from here on.
        activity.getApplication().registerActivityLifecycleCallbacks(new CurrentActivityTracker());

        final AdConfigManager config = AdConfigManager.getInstance();
        // init returns at once if a config was already loaded; it must come before
        // bannerManager.init and findPartnerConfig, both of which read the config.
        config.init(activity);
        bannerManager.init(activity, config);

        List<PartnerInstance> candidates = new ArrayList<>(customizer.getPartnerInstances());
        // Sorts a copy by descending priority: priorities 1, 5, 3 become 5, 3, 1. Collections.sort
        // is stable, so equal priorities keep the customizer's order.
        Collections.sort(candidates, new Comparator<PartnerInstance>() {
            @Override
            public int compare(PartnerInstance a, PartnerInstance b) {
                return Integer.compare(b.getPriority(), a.getPriority());
            }
        });
        for (final PartnerInstance partner : candidates) {
            // A partner with no config entry of the same name is dropped: it is not added,
            // registers no callbacks and is never started.
            AdPartner partnerConfig = findPartnerConfig(partner.getPartnerName());
            if (partnerConfig == null) {
                continue;
            }
            partners.add(partner);
            Application.ActivityLifecycleCallbacks callbacks = partner.getActivityLifecycleCallback();
            if (callbacks != null) {
                activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
            boolean started = partner.init(partnerConfig, new PartnerInstance.OnInitializeListener() {
                @Override
                public void onInitialized(boolean success) {
                    LogTool.i(TAG, "partner %s initialized: %b", partner.getPartnerName(), success);
                    // On success each pool creates and loads this partner's units, and the banner
                    // cache creates the banner units of every partner that is ready by then. A
                    // failed init creates no fullscreen units for the partner.
                    if (success) {
                        interstitials.createAndCache(partner, config.getInterstitialGroup());
                        rewardedVideos.createAndCache(partner, config.getRewardedVideoGroup());
                        bannerManager.cache();
                    }
                }
            });
            // A partner that fails to start is only logged; it stays in partners.
            if (!started) {
                LogTool.e(TAG, "partner %s failed to start.", partner.getPartnerName());
            }
        }
    }

    /**
     * Exact, case-sensitive name match; if the config lists a name twice, the first entry wins.
     */
    private AdPartner findPartnerConfig(String name) {
        for (AdPartner partnerConfig : AdConfigManager.getInstance().getPartners()) {
            if (name.equals(partnerConfig.name)) {
                return partnerConfig;
            }
        }
        return null;
    }

    /**
     * The partner of that name once its init succeeded, else null.
     */
    public PartnerInstance getReadyPartner(String name) {
        // Returns the first partner in priority order with that name that is ready;
        // BannerManager.cache uses it to decide which banner units to create.
        for (PartnerInstance partner : partners) {
            if (partner.getPartnerName().equals(name) && partner.getIsReadyToUse()) {
                return partner;
            }
        }
        return null;
    }

    /**
     * Only partners that are ready now receive the consent; a partner that becomes ready later
     * does not receive it from here.
     */
    public void setUserConsentAccepted(String consentType) {
        for (PartnerInstance partner : partners) {
            if (partner.getIsReadyToUse()) {
                partner.setUserConsentAccepted(consentType);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The application context of the init activity, which outlives that activity.
     */
    public Context getContext() {
        return activity.getApplicationContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public String getUserId() {
        return ZenApp.getInstance().getUserId();
    }

    public String getAdConfigServerUrl() {
        return AdConfigManager.getInstance().getServerUrl();
    }

    public AdBannerManager getBannerManager() {
        return bannerManager;
    }

    /**
     * Listeners are never removed; adding the same listener twice makes it hear every event twice.
     */
    public void addInterstitialListener(AdListener listener) {
        interstitials.listeners.add(listener);
    }

    public void addRewardedVideoListener(AdListener listener) {
        rewardedVideos.listeners.add(listener);
    }

    public void addBannerListener(AdBannerListener listener) {
        bannerManager.addAdBannerListener(listener);
    }

    /**
     * Shows an interstitial on the UI thread; id and customParams come back in the listener calls.
     */
    public void showInterstitial(String id, String customParams) {
        interstitials.showOnUiThread(id, customParams);
    }

    /**
     * Same as showInterstitial; the rewarded flag reaches the listener in onAdClosed.
     */
    public void showRewardedVideo(String id, String customParams) {
        rewardedVideos.showOnUiThread(id, customParams);
    }

    /**
     * The interstitial or rewarded video units of the config, and the show in progress.
     */
    private class FullscreenAds implements AdInstanceListener {
        final boolean rewarded;
        final List<AdListener> listeners = new ArrayList<>();
        final Map<Adunit, AdInstance> instances = new HashMap<>();
        /**
         * Set by each createAndCache call; it stays null until a partner init succeeds, so a show
         * before that finds nothing and reports an open failure.
         */
        AdunitGroup group;
        /**
         * showId, showParams and canReward describe the latest show and are reported for events
         * from any instance in this pool.
         */
        String showId;
        String showParams;
        boolean canReward;

        FullscreenAds(boolean rewarded) {
            this.rewarded = rewarded;
        }

        /**
         * Example: for group [admob A, amazon B, admob C] and partner admob, A and C are created
         * and loaded. Units already in instances are skipped. When the partner returns null
         * nothing is stored, so a later call for the same partner tries again.
         */
        void createAndCache(PartnerInstance partner, AdunitGroup group) {
            this.group = group;
            for (Adunit adunit : group.adunits) {
                if (!partner.getPartnerName().equals(adunit.partner) || instances.containsKey(adunit)) {
                    continue;
                }
                AdInstance adInstance = rewarded
                        ? partner.createRewardedVideo(adunit, this, group)
                        : partner.createInterstitial(adunit, this, group);
                if (adInstance != null) {
                    instances.put(adunit, adInstance);
                    adInstance.cache();
                }
            }
        }

        /**
         * Returns the first ready instance in config order that comes after the one given (from
         * the start when it is null). Example: for units A, B, C with instances a, b, c,
         * findReady(a) sets passed at A and then checks B and C. An instance that is not in the
         * group yields null.
         */
        AdInstance findReady(AdInstance after) {
            if (group == null) {
                return null;
            }
            boolean passed = after == null;
            for (Adunit adunit : group.adunits) {
                AdInstance adInstance = instances.get(adunit);
                if (passed && adInstance != null && adInstance.isReady()) {
                    return adInstance;
                }
                passed = passed || adInstance == after;
            }
            return null;
        }

        void showOnUiThread(final String id, final String customParams) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show(id, customParams);
                }
            });
        }

        void show(String id, String customParams) {
            // canReward is cleared here so that a reward from an earlier show cannot carry over
            // into this one.
            showId = id;
            showParams = customParams;
            canReward = false;
            // Expired instances are released and reloaded before the search starts.
            for (AdInstance adInstance : instances.values()) {
                if (adInstance.isExpired()) {
                    recache(adInstance);
                }
            }
            // Tries each ready instance in config order until one shows. Example: if a is ready
            // but its show fails, b is not ready and c is ready, then a is reloaded and c is
            // shown.
            for (AdInstance adInstance = findReady(null); adInstance != null; adInstance = findReady(adInstance)) {
                if (adInstance.show()) {
                    return;
                }
                recache(adInstance);
            }
            LogTool.e(TAG, "no %s ready for %s", rewarded ? "rewarded video" : "interstitial", id);
            // When no unit shows, each listener gets onAdOpenFailed directly with this call's id
            // and params.
            for (AdListener listener : listeners) {
                listener.onAdOpenFailed(id, customParams);
            }
        }

        void recache(AdInstance adInstance) {
            // Releases before caching, so the reload starts from an empty unit.
            adInstance.releaseAd();
            adInstance.cache();
        }

        @Override
        public void onAdLoadSucceed(AdInstance adInstance) {
            LogTool.i(TAG, "%s %s loaded", adInstance.adunit.partner, adInstance.adunit.id);
        }

        @Override
        public void onAdLoadFailed(AdInstance adInstance, String error) {
            LogTool.e(TAG, "%s %s failed to load: %s", adInstance.adunit.partner, adInstance.adunit.id, error);
        }

        @Override
        public void onAdOpened(AdInstance adInstance) {
            for (AdListener listener : listeners) {
                listener.onAdOpened(showId, showParams);
            }
        }

        @Override
        public void onAdOpenFailed(AdInstance adInstance) {
            for (AdListener listener : listeners) {
                listener.onAdOpenFailed(showId, showParams);
            }
            // After a failed open the unit is reloaded so it can serve a later show.
            recache(adInstance);
        }

        @Override
        public void onAdClosed(AdInstance adInstance) {
            for (AdListener listener : listeners) {
                // canReward is true only if onAdRewarded arrived after this pool's latest show
                // began.
                listener.onAdClosed(showId, showParams, canReward);
            }
            recache(adInstance);
        }

        @Override
        public void onAdClicked(AdInstance adInstance) {
        }

        @Override
        public void onAdRewarded(AdInstance adInstance) {
            canReward = true;
        }
    }

    /**
     * Of the lifecycle events it uses only resume, to keep currentActivity current.
     */
    private class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity resumed) {
            currentActivity = resumed;
        }

        @Override
        public void onActivityCreated(Activity created, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity started) {}

        @Override
        public void onActivityPaused(Activity paused) {}

        @Override
        public void onActivityStopped(Activity stopped) {}

        @Override
        public void onActivitySaveInstanceState(Activity saved, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity destroyed) {}
    }
}
