// Stand-in for the Verizon Ads SDK (com.verizon.ads): only the members this project calls.
package com.verizon.ads.inlineplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.verizon.ads.ErrorInfo;

import java.util.List;

/**
 * Loads inline ads for one placement. A non-empty placement id loads; an empty or null one fails,
 * reported to the factory listener only.
 */
public class InlineAdFactory {

    public interface InlineAdFactoryListener {
        void onLoaded(InlineAdFactory factory, InlineAdView inlineAdView);

        void onError(InlineAdFactory factory, ErrorInfo errorInfo);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final InlineAdFactoryListener factoryListener;

    public InlineAdFactory(Context context, String placementId, List<AdSize> adSizes, InlineAdFactoryListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.factoryListener = listener;
    }

    public void load(final InlineAdView.InlineAdListener adListener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.length() == 0) {
                    ErrorInfo error = new ErrorInfo("Invalid placement id");
                    if (factoryListener != null) factoryListener.onError(InlineAdFactory.this, error);
                    return;
                }
                if (factoryListener != null) {
                    factoryListener.onLoaded(InlineAdFactory.this, new InlineAdView(context));
                }
            }
        });
    }
}
