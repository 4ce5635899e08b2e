// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenVideoContentController contentController;
    private InneractiveFullscreenAdEventsListener eventsListener;

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        contentController = controller;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    /**
     * Reports the impression, then posts the video completion and the dismissal. Without a ready
     * ad it reports the error state instead.
     */
    public void show(Context context) {
        if (spot == null || !spot.isReady()) {
            if (eventsListener != null) {
                eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("No ad is ready"));
            }
            return;
        }
        spot.consume();
        if (eventsListener != null) {
            eventsListener.onAdImpression(spot);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (contentController != null && contentController.listener != null) {
                    contentController.listener.onCompleted();
                }
                if (eventsListener != null) {
                    eventsListener.onAdDismissed(spot);
                }
            }
        });
    }
}
