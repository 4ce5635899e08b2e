/*
 * Checks the HTTP tracking provider's package queue. In debug mode an event goes to the beta path
 * and leaves the queue once the server takes it; in production it goes to the prod path. An event
 * for an unreachable server stays queued, even after the tracking singletons are reset and
 * TKManager starts again. One test walks through these steps in order, and each step relies on the
 * state the one before left behind.
 */
package com.velsavan.tracking.provider.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.core.ZenApp;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.model.po.TKProviderModel;

import local.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TKHTTPPackageHandlerTest {

    @Test
    public void eventsArePostedOrKeptUntilSent() throws Exception {
        // Debug mode, so the beta URL is expected first.
        FragmentActivity activity = TKTestSupport.start(true);

        // debug: the beta URL, and the package leaves the queue once the server took it
        JsonObject beta = sendThroughHttpProvider("/track/beta ");
        // The body must report debug as not production and carry ZenApp's user id.
        assertFalse(beta.get("isProduction").getAsBoolean());
        assertEquals(ZenApp.getInstance().getUserId(), beta.get("userId").getAsString());
        TKTestSupport.waitFor("the queue to empty", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TKHTTPPackageHandler.getInstance().getPackages().isEmpty();
            }
        });
        // production: the prod URL
        TKTestSupport.restart(activity, false);
        // This follows the restart in production mode.
        assertTrue(sendThroughHttpProvider("/track/prod ").get("isProduction").getAsBoolean());

        // an unreachable server: the package stays, also across a restart of the handler
        TKProviderModel model = new TKProviderModel();
        model.provider = TKProviderHTTPDefault.PROVIDER_NAME;
        // closedPort returns a port that was free a moment ago, so the POST is expected to fail to
        // connect.
        model.prodUrl = "http://127.0.0.1:" + TKTestSupport.closedPort() + "/track/prod";
        TKProviderHTTPDefault offline = new TKProviderHTTPDefault();
        // Only the provider name and prod URL are set, and initWithModel must still accept the
        // model.
        assertTrue(offline.initWithModel(activity, model));
        offline.trackEvent(null, "offline_event", new JsonObject());
        // get blocks for up to 30 s until the send attempt finishes, so the queue is read only
        // after it.
        TKHTTPPackageHandler.getInstance().sendWaitingPackages().get(30, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("offline_event"), waitingNames());

        // After the reset and a new init, the new handler still lists offline_event, so the queue
        // outlives the handler object.
        TKTestSupport.resetSingletons();
        TKManager.getInstance().init(activity, false);
        TKHTTPPackageHandler.getInstance().sendWaitingPackages().get(30, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList("offline_event"), waitingNames());
    }

    // Tracks a uniquely tagged event through TKManager; returns the JSON the server got at the path.
    private static JsonObject sendThroughHttpProvider(final String pathPrefix) throws Exception {
        final StandInServer server = StandInServer.shared();
        // A unique tag means only this call's event matches among everything the shared server has
        // recorded.
        final String tag = UUID.randomUUID().toString();
        JsonObject params = new JsonObject();
        params.addProperty("tag", tag);
        TKManager.getInstance().trackEvent("http_check", params);
        // A one-element array, because the anonymous Callable can only use effectively final
        // locals yet must hand back the match.
        final String[] received = new String[1];
        TKTestSupport.waitFor("the event at " + pathPrefix, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // If several recorded events hold the tag, the last one wins.
                for (String event : server.getTrackedEvents()) {
                    if (event.contains(tag)) {
                        received[0] = event;
                    }
                }
                return received[0] != null;
            }
        });
        // The server records each event as path, then body. The prefix includes the trailing
        // space, so the substring is the JSON alone, as in "/track/beta {...}" becoming "{...}".
        assertTrue(received[0], received[0].startsWith(pathPrefix));
        JsonObject body = JsonParser.parseString(received[0].substring(pathPrefix.length())).getAsJsonObject();
        assertEquals("http_check", body.get("eventName").getAsString());
        assertEquals(tag, body.getAsJsonObject("parameters").get("tag").getAsString());
        return body;
    }

    /**
     * Event names of the packages still queued in the current handler, in the order getPackages
     * returns them.
     */
    private static List<String> waitingNames() {
        List<String> names = new ArrayList<>();
        for (TKHTTPPackage pkg : TKHTTPPackageHandler.getInstance().getPackages()) {
            names.add(pkg.getEventName());
        }
        return names;
    }
}
