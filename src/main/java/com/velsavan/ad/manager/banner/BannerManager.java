/*
 * Subclasses supply the unit list and the factory for their banner type. Instances are created
 * lazily, keyed by Adunit, and kept for the life of the manager. Display state lives in
 * shownInstance, while the enabled flag belongs to the owner AdBannerManager. Any instance's load
 * success calls showReady, which places at most one banner.
 */
package com.velsavan.ad.manager.banner;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.manager.AdBannerManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.bo.BannerInstance;
import com.velsavan.ad.model.bo.Placement;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.partner.PartnerInstance;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner logic behind AdBannerManager. The banner units of the config are created once their
 * partner is ready and cached; while the owner is enabled (from showBanner until hideBanner, kept
 * across restarts) the first ready one, in config order, is added to the activity at the bottom
 * (posHint POSITION_TOP puts it at the top). The owner's listeners hear the banner height in
 * pixels, and 0 once it is hidden.
 */
public abstract class BannerManager implements AdInstanceListener {
    /**
     * Any other posHint value puts the banner at the bottom.
     */
    public static final int POSITION_TOP = 1;

    protected AdBannerManager owner;
    private final Map<Adunit, BannerInstance> instances = new HashMap<>();
    private BannerInstance shownInstance;
    private Activity activity;
    private int posHint;

    /**
     * Must run before any other call, because they all read owner.
     */
    public void init(AdBannerManager owner) {
        this.owner = owner;
    }

    protected abstract List<Adunit> getAdunits();

    protected abstract AdInstance createBanner(PartnerInstance partner, Adunit adunit);

    public Placement getPlacement() {
        return null;
    }

    public boolean isFullWidth() {
        return false;
    }

    /**
     * Creates the units whose partner is ready and caches every unit that holds no ad.
     */
    public void cache() {
        // Units whose partner is not ready yet are skipped and tried again on the next call, which
        // AdManager makes after each successful partner init.
        for (Adunit adunit : getAdunits()) {
            BannerInstance instance = instances.get(adunit);
            PartnerInstance partner = AdManager.getInstance().getReadyPartner(adunit.partner);
            if (instance == null && partner != null) {
                // The cast requires the subclass factory to return a BannerInstance.
                instance = (BannerInstance) createBanner(partner, adunit);
                if (instance != null) {
                    instances.put(adunit, instance);
                }
            }
            if (instance != null) {
                instance.cache();
            }
        }
    }

    /**
     * The enabled flag is set at once, so if nothing is ready now, a later load success shows the
     * banner. While a banner is shown, a new posHint takes effect only after hideBanner.
     */
    public void showBanner(int posHint, Activity activity) {
        this.posHint = posHint;
        this.activity = activity;
        owner.setEnabled(true);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showReady();
            }
        });
    }

    /**
     * The flag clears immediately, and the view is removed on the init activity's UI thread. The
     * instance is neither released nor reloaded.
     */
    public void hideBanner() {
        owner.setEnabled(false);
        AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (shownInstance == null) {
                    return;
                }
                removeFromParent(shownInstance.getBanner());
                shownInstance = null;
                notifyHeight();
            }
        });
    }

    private void showReady() {
        // Showing nothing while disabled, or while a banner is already up, keeps at most one
        // banner on screen.
        if (!owner.isEnabled() || shownInstance != null) {
            return;
        }
        // The activity is null when a load success arrives with the enabled flag still set from an
        // earlier run and no showBanner call yet; the banner then goes to the init activity, at
        // the bottom, since posHint is 0.
        if (activity == null) {
            activity = AdManager.getInstance().getActivity();
        }
        for (Adunit adunit : getAdunits()) {
            BannerInstance instance = instances.get(adunit);
            if (instance != null && instance.isReady() && instance.show()) {
                View banner = instance.getBanner();
                // addContentView refuses a view that already has a parent, so a reused view is
                // detached first.
                removeFromParent(banner);
                // Example: POSITION_TOP gives TOP | CENTER_HORIZONTAL; any other hint gives BOTTOM
                // | CENTER_HORIZONTAL.
                int gravity = (posHint == POSITION_TOP ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
                activity.addContentView(banner, new FrameLayout.LayoutParams(
                        toPixels(BannerInstance.getAdSizeBannerWidth()), toPixels(BannerInstance.getAdSizeBannerHeight()), gravity));
                shownInstance = instance;
                notifyHeight();
                return;
            }
        }
    }

    /**
     * Converts with the activity's display density and truncates: 50 dp at density 2.0 gives 100
     * px.
     */
    private int toPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void notifyHeight() {
        // The owner supplies the height in pixels, which is truncated to int; after a hide it is
        // expected to be 0.
        int height = (int) owner.getBannerHeightInPixels();
        for (AdBannerListener listener : owner.getAdBannerListeners()) {
            listener.onAdHeightChanged(height);
        }
    }

    public boolean isShown() {
        return shownInstance != null;
    }

    /**
     * True from showBanner until hideBanner, also while no banner is loaded yet.
     */
    public boolean isShowing() {
        return owner.isEnabled();
    }

    /**
     * Banner height in dp, 0 when no banner is shown.
     */
    public float getBannerHeight() {
        // Unlike notifyHeight, this reports dp.
        return shownInstance == null ? 0f : BannerInstance.getAdSizeBannerHeight();
    }

    public String getAdInfo() {
        if (shownInstance == null) {
            return "\nNo banner shown, enabled: " + owner.isEnabled();
        }
        return "\nBanner partner: " + shownInstance.adunit.partner + ", adunit: " + shownInstance.adunit.id
                + ", enabled: " + owner.isEnabled();
    }

    @Override
    public void onAdLoadSucceed(AdInstance instance) {
        // A load from any instance triggers an attempt, and showReady picks the first ready unit
        // in config order, which need not be the one that just loaded.
        showReady();
    }

    @Override
    public void onAdLoadFailed(AdInstance instance, String error) {
        LogTool.e("ZAD:Banner ->", "%s %s failed to load: %s", instance.adunit.partner, instance.adunit.id, error);
    }

    @Override
    public void onAdOpened(AdInstance instance) {
    }

    @Override
    public void onAdOpenFailed(AdInstance instance) {
    }

    @Override
    public void onAdClosed(AdInstance instance) {
    }

    @Override
    public void onAdClicked(AdInstance instance) {
    }

    @Override
    public void onAdRewarded(AdInstance instance) {
    }
}
