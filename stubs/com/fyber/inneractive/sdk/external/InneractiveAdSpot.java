// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

/**
 * A spot with one unit controller. A request posts success for a non-empty spot id, an
 * INVALID_INPUT failure otherwise.
 */
public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private InneractiveUnitController unitController;
    private RequestListener requestListener;
    private boolean ready;

    InneractiveAdSpot() {
    }

    public void addUnitController(InneractiveUnitController controller) {
        unitController = controller;
        controller.spot = this;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return unitController;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String spotId = request.getSpotId();
                ready = spotId != null && !spotId.isEmpty();
                if (requestListener == null) {
                    return;
                }
                if (ready) {
                    requestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                } else {
                    requestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.INVALID_INPUT);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Called by the unit controller when its ad is shown, which uses up the ad.
     */
    void consume() {
        ready = false;
    }
}
