// Stand-in for the game host's TortaNix framework: its tracking provider list and its threads.
package com.zentertain.tortanix;

import android.os.Handler;
import android.os.Looper;

import com.zentertain.tracking.ITrackingProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps the tracking providers it is handed (the host calls each of them for every game event),
 * runs GL work on one "GL" thread, and posts UI work to the main looper.
 */
public class TortaNix {
    private static final List<ITrackingProvider> trackingProviders = new ArrayList<>();
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "GL");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static synchronized void AddTrackingProviders(List<ITrackingProvider> providers) {
        trackingProviders.addAll(providers);
    }

    public static synchronized List<ITrackingProvider> getTrackingProviders() {
        return new ArrayList<>(trackingProviders);
    }

    public static void AsyncRunOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }

    public static void AsyncRunOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
