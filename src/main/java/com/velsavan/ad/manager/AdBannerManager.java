/*
 * Keeps the banner on/off setting in SharedPreferences and hands banner work to one of two
 * strategies, chosen once in init. BannerManagerV2 is used when the config has a "default" banner2
 * placement; otherwise BannerManagerV1 is used. Before init, every delegating method falls back to
 * a neutral result: false, null, 0 or no action. The manager also keeps the banner listener list,
 * which strategies reach through the manager passed to their init. It converts the strategy's dp
 * height into pixels using the current activity's display metrics.
 */
package com.velsavan.ad.manager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.banner.BannerManager;
import com.velsavan.ad.manager.banner.BannerManagerV1;
import com.velsavan.ad.manager.banner.BannerManagerV2;
import com.velsavan.ad.model.bo.BannerInstance;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.AdPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdBannerManager {
    /**
     * Set before the strategy is built, so any later init call returns at once.
     */
    private boolean initialized = false;
    private BannerManager bannerImpl = null;
    private SharedPreferences sharedPreferences = null;
    /**
     * getAdBannerListeners returns this same list, so a caller's changes to it affect the manager.
     */
    private List<AdBannerListener> listeners = new ArrayList<>();
    /**
     * Mirrors the "banner" preference key; it is read in the constructor and written by
     * setEnabled.
     */
    private boolean enabled = false;

    public AdBannerManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // Defaults to disabled when the key has never been saved.
        this.enabled = sharedPreferences.getBoolean("banner", false);
    }

    public void addAdBannerListener(AdBannerListener listener) {
        listeners.add(listener);
    }

    public void removeAdBannerListener(AdBannerListener listener) {
        listeners.remove(listener);
    }

    public List<AdBannerListener> getAdBannerListeners() {
        return listeners;
    }

    public void init(Activity activity, AdConfigManager adConfigManager) {
        if (initialized) {return;}
        initialized = true;

        // Only a non-null map containing the "default" key selects V2; anything else falls back to
        // V1.
        Map<String, AdPlacement> banner2Map = adConfigManager.getBanner2Map();
        if (banner2Map != null && banner2Map.containsKey("default")) {
            // v2
            LogTool.i("ZAD:Banner ->", "banner2 config detected, using banner2 logic.");
            bannerImpl = new BannerManagerV2();
            bannerImpl.init(this);

        } else {
            LogTool.i("ZAD:Banner ->", "using banner1 logic.");
            // v1
            bannerImpl = new BannerManagerV1();
            bannerImpl.init(this);
        }
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public synchronized void setEnabled(boolean enabled) {
        // If the value is unchanged, it returns early and skips a preferences write.
        if (this.enabled == enabled) {
            return;
        }

        // Without preferences, the in-memory flag is also left as it was, so memory and storage do
        // not diverge.
        if (sharedPreferences == null) {
            LogTool.e("ZAD:", "AdBannerManager setEnabled, no valid sharedPreferences.");
            return;
        }

        this.enabled = enabled;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("banner", enabled);
        // commit writes synchronously, so the stored value is saved when setEnabled returns.
        editor.commit();
    }

    public boolean isFullWidth() {
        if (bannerImpl != null) {
            return bannerImpl.isFullWidth();
        }
        return false;
    }

    public boolean isStandardHeight() {
        // Reads straight from the AdConfigManager singleton rather than the strategy, so it does
        // not depend on init.
        return AdConfigManager.getInstance().isBannerStandardHeight();
    }

    public int getBannerAdSizeHeight() {
        return BannerInstance.getAdSizeBannerHeight();
    }

    public void cache() {
        if (bannerImpl != null) {
            bannerImpl.cache();
        }
    }

    public Placement getPlacement() {
        if (bannerImpl == null) { return null; }
        return bannerImpl.getPlacement();
    }

    public void showBanner(int posHint, Activity activity) {
        if (bannerImpl != null) {
            bannerImpl.showBanner(posHint, activity);
        }
    }

    public void hideBanner() {
        if (bannerImpl != null) {
            bannerImpl.hideBanner();
        }
    }

    public synchronized boolean isShown() {

        if (bannerImpl == null) {
            return false;
        }

        return bannerImpl.isShown();
    }

    public synchronized boolean isShowing() {
        if (bannerImpl == null) {
            return false;
        }

        return bannerImpl.isShowing();
    }

    /**
     * Banner height in dp.
     */
    public synchronized float getBannerHeight() {
        if (bannerImpl == null) {
            return 0f;
        }

        return bannerImpl.getBannerHeight();
    }

    /**
     * Banner height in pixels.
     */
    public synchronized float getBannerHeightInPixels() {

        // With no activity there are no display metrics, so the dp value is returned unconverted.
        if (AdManager.getInstance().getActivity() == null) {
            return getBannerHeight();
        }

        // Converts dp to pixels with the screen density; for example, 50 dp at density 2.0 gives
        // 100 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerHeight(),
                AdManager.getInstance().getActivity().getResources().getDisplayMetrics());
    }

    public boolean hasNavigationBar() {
        boolean hasMenuKey = ViewConfiguration.get(AdManager.getInstance().getActivity()).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A device counts as having a navigation bar only when it reports neither a permanent menu
        // key nor a hardware back key.
        return !hasMenuKey && !hasBackKey;
    }

    public String getAdInfo() {
        if (bannerImpl == null) {
            // The leading newline matches the formatted output below, which also starts on a new
            // line.
            return "\ninvalid banner manager";
        }

        String partnerInfo = bannerImpl.getAdInfo();
        String heightInfo = "\nBanner height in pixel:" + getBannerHeightInPixels();

        // Wraps the strategy's info and the pixel height between separator lines so the block
        // stands out in logs.
        return "\n===============================" +
               partnerInfo +
               heightInfo +
               "\n===============================";
    }

    public void printAdInfo() {
        // Logged at error level so the block appears even when lower log levels are filtered.
        LogTool.e("ZAD:Banner ->", getAdInfo());
    }
}
