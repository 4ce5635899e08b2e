package com.velsavan.tracking;

import static org.junit.Assert.fail;

import androidx.fragment.app.FragmentActivity;

import com.velsavan.TestSupport;
import com.velsavan.core.ZenApp;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.manager.TKProviderManager;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.provider.http.TKHTTPPackageHandler;

import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tracking tests: fresh singletons, a started SDK, polling.
 */
public final class TKTestSupport {

    private TKTestSupport() {
    }

    /** Drops the tracking singletons, as a process restart would. */
    public static void resetSingletons() throws Exception {
        TestSupport.reset(TKManager.class, TKProviderManager.class, TKHTTPPackageHandler.class);
    }

    /** A new activity with ZenApp and TKManager set up on it, as CocosWrapper does. */
    public static FragmentActivity start(boolean isDebugMode) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        restart(activity, isDebugMode);
        return activity;
    }

    /** Fresh singletons, then ZenApp and TKManager set up again on the activity. */
    public static void restart(FragmentActivity activity, boolean isDebugMode) throws Exception {
        resetSingletons();
        ZenApp.getInstance().init(activity, isDebugMode);
        TKManager.getInstance().init(activity, isDebugMode);
    }

    public static TKProvider provider(String name) {
        for (TKProvider provider : TKProviderManager.getInstance().getRegisteredProviders()) {
            if (provider.getProviderName().equals(name)) {
                return provider;
            }
        }
        throw new AssertionError("no registered provider " + name);
    }

    /** The records added after the first `from`. */
    public static <T> List<T> since(List<T> records, int from) {
        return new ArrayList<>(records.subList(from, records.size()));
    }

    /** Polls the condition (background work) for up to 20 s. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** A local port nothing listens on. */
    public static int closedPort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }
}
