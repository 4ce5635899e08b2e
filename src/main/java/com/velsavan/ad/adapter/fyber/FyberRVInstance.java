/*
 * Wraps an Inneractive full-screen video spot as an RVInstance. It is set up like the interstitial
 * wrapper, but also listens on the video content controller. That content listener logs playback
 * progress and player errors and grants the reward when playback completes. The full-screen events
 * listener, attached after each successful request, reports impression, click, display error and
 * dismissal. Loading and showing go through the one spot created with the object: cacheImpl sends
 * a muted request, and showImpl displays through the selected controller only when the spot is
 * ready.
 */
package com.velsavan.ad.adapter.fyber;

import android.util.Log;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.RVInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

final class FyberRVInstance extends RVInstance {
    /**
     * Created during field initialization, so the constructor can attach controllers to it
     * straight away.
     */
    InneractiveAdSpot spot = InneractiveAdSpotManager.get().createSpot();

    public FyberRVInstance(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        super(adunit, listener, adunitGroup);
        final InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        spot.addUnitController( controller );
        final InneractiveFullscreenVideoContentController contentController = new InneractiveFullscreenVideoContentController();
        controller.addContentController( contentController );
        // The content listener is attached once in the constructor, so it covers every ad this
        // spot later plays.
        contentController.setEventsListener(new VideoContentListener() {
            @Override
            public void onProgress(int totalDuration, int videoPosition) {
                // Logs both values exactly as the SDK passes them, with no conversion.
                Log.i("ZAD, FyberRVInstance","onProgress: total time = " + totalDuration + " position = " + videoPosition);
            }
            // Video completion is the only path to onAdRewarded. A player error is only logged and
            // is not forwarded to the base class.
            @Override
            public void onCompleted() {
                Log.i("ZAD, FyberRVInstance","onCompleted");
                //Reward Event
                onAdRewarded();
            }
            @Override
            public void onPlayerError() {
                Log.i("ZAD, FyberRVInstance","onPlayerError");
            }
        });
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode code) {
                Log.i("ZAD, FyberRVInstance", "Failed loading fullscreen ad! with error: " + code);

                onAdLoadFailed(code.toString());
            }

            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) { //Callback that indicates that an ad has been successfully loaded. Returns an InneractiveAdSpot.
                // The events listener is reattached on every successful request, before
                // onAdLoadSucceed. This way impression, click and dismiss callbacks are wired
                // before the base class learns the ad is loaded.
                final InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
                controller.setEventsListener(new InneractiveFullscreenAdEventsListener() {
                    @Override
                    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
                        onAdOpened();
                    }

                    @Override
                    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
                        FyberRVInstance.this.onAdClicked();
                    }

                    @Override
                    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) { }

                    // A display error reaches the base class as a failed open.
                    @Override
                    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
                        onAdOpenFailed();
                    }

                    @Override
                    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) { }

                    @Override
                    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
                        onAdClosed();
                    }

                });
                onAdLoadSucceed();
            }

        };
        spot.setRequestListener(requestListener);
    }

    @Override
    public final boolean cacheImpl() {
        final InneractiveAdRequest request = new InneractiveAdRequest(adunit.id);
        final InneractiveUserConfig userConfig = new InneractiveUserConfig();
        request.setUserParams(userConfig);
        // Requests are always muted, and the user config carries no parameters.
        request.setMuteVideo( true ); //mute
        spot.requestAd(request);
        return true;
    }

    @Override
    public final void releaseAd() {
    }

    @Override
    protected final boolean showImpl() {
        // When the spot is not ready, nothing is shown and false is returned. Otherwise show is
        // called and true is returned without waiting for the impression callback, which later
        // drives onAdOpened.
        if (spot.isReady()) {
            final InneractiveFullscreenUnitController controller = (InneractiveFullscreenUnitController) spot.getSelectedUnitController();
            controller.show(AdManager.getInstance().getContext());
            return true;
        } else {
            return false;
        }
    }
}
