/*
 * Connects a generic ad instance to the Vungle SDK by placement id. cache asks the SDK to load the
 * placement, isReady asks whether it can play, and show plays it. The SDK's load and playback
 * callbacks are passed on to the base class's success, open, close, click, reward and failure
 * hooks, together with the placement id the SDK reports. One shared connector is created on the
 * first getInstance call.
 */
package com.velsavan.ad.adapter.vungle;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.partner.PartnerInstanceConnector;

public class VunglePartnerInstanceConnector extends PartnerInstanceConnector {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static VunglePartnerInstanceConnector instance = null;

    /**
     * Private, so instances can only come from getInstance.
     */
    private VunglePartnerInstanceConnector() {

    }

    public static VunglePartnerInstanceConnector getInstance() {
        if (instance == null) {
            instance = new VunglePartnerInstanceConnector();
        }
        return instance;
    }

    @Override
    public boolean cache(AdInstance adInstance) {
        // The base class check runs first; if it rejects the instance, no SDK load starts.
        if (!super.cache(adInstance)) { return false; }

        try {
            // The adunit id is used as the Vungle placement id. The callback fires later, so a
            // true return means the request was made, not that the ad loaded.
            Vungle.loadAd(adInstance.adunit.id, new LoadAdCallback() {
                @Override
                public void onAdLoad(String id) {
                    onAdLoadSucceed(id);
                }
                @Override
                public void onError(String id, com.vungle.warren.error.VungleException e) {
                    onAdLoadFailed(id, e.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while starting the load becomes false instead of propagating.
            return false;
        }

        return true;
    }

    @Override
    public boolean isReady(AdInstance adInstance) {
        if (adInstance == null) { return false; }

        try {
            // Passes on the SDK's own readiness for the placement; an exception counts as not
            // ready.
            return Vungle.canPlayAd(adInstance.adunit.id);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean show(AdInstance adInstance) {
        if (adInstance == null) { return false; }

        try {
            // The null second argument passes no play configuration.
            Vungle.playAd(adInstance.adunit.id, null, new PlayAdCallback() {
                @Override
                public void onAdStart(String id) {
                    onAdOpened(id);
                }

                @Override
                public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                    // deprecated
                    LogTool.d("ZAD:", "Deprecated onAdEnd: %s %s %s", id, String.valueOf(completed), String.valueOf(isCTAClicked));
                }

                // This one-argument end callback is the one that reports the close to the base
                // class.
                @Override
                public void onAdEnd(String id) {
                    LogTool.e("ZAD:", "Play vungle ad end with id : " +id);
                    onAdClosed(id);
                }

                @Override
                public void onAdClick(String id) {
                    LogTool.e("ZAD:", "Play vungle onAdClick with id : " +id);
                    onAdClicked(id);
                }

                @Override
                public void onAdRewarded(String id) {
                    // Qualified with the outer class so the call reaches the connector's hook and
                    // not this callback's own onAdRewarded.
                    VunglePartnerInstanceConnector.this.onAdRewarded(id);
                }

                //作用: 判断Ad是否离开了App
                @Override
                public void onAdLeftApplication(String id) {

                }

                @Override
                public void onAdViewed(String id) {

                }

                @Override
                public void onError(String id, VungleException e) {
                    // Playback errors reach the base class only as an open failure with the id;
                    // the SDK message is only logged.
                    LogTool.e("ZAD:", "Play vungle ad error with id: " +id + " , " + e.getLocalizedMessage());
                    onAdOpenFailed(id);
                }
            });

            // True means playback was requested; open, close and error events arrive later through
            // the callbacks.
            return true;

        } catch (Exception e) {
            return false;
        }
    }
}
