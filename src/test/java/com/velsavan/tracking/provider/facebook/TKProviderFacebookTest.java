package com.velsavan.tracking.provider.facebook;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.model.bo.TKProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TKProviderFacebookTest {
    /** The port of the local control server; read by the https route at connection time. */
    private static final String ROUTE_PORT = "tk.test.fbControlPort";

    @Test
    public void levelsBelowTheServerStartAreDropped() throws Exception {
        HttpServer control = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        control.createContext("/fb_standard_event_config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"level_achieve_start\":5}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        control.start();
        System.setProperty(ROUTE_PORT, String.valueOf(control.getAddress().getPort()));
        installRoute();
        try {
            TKTestSupport.start(true);
            final TKProvider facebook = TKTestSupport.provider("facebook");
            TKTestSupport.waitFor("the level gate", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return facebook.trackStandardLevelAchieved(null, 50, new JsonObject());
                }
            });

            int logged = AppEventsLogger.getLoggedEvents().size();
            TKManager.getInstance().trackStandardLevelAchieved(4, new JsonObject());
            TKManager.getInstance().trackStandardLevelAchieved(5, new JsonObject());
            assertEquals(Collections.singletonList("fb_mobile_level_achieved fb_level=5,"),
                    TKTestSupport.since(AppEventsLogger.getLoggedEvents(), logged));
        } finally {
            System.clearProperty(ROUTE_PORT);
            control.stop(0);
        }
    }

    /**
     * Routes https://tracking.example/... to the local control server (other https URLs go on as
     * usual). A JVM takes one URL handler factory, so this is set at most once.
     */
    private static void installRoute() throws IOException {
        final URL httpsBase = new URL("https://localhost/"); // keeps the JDK's https handler
        try {
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    if (!"https".equals(protocol)) {
                        return null;
                    }
                    return new URLStreamHandler() {
                        @Override
                        protected URLConnection openConnection(URL url) throws IOException {
                            String port = System.getProperty(ROUTE_PORT);
                            if (port != null && "tracking.example".equals(url.getHost())) {
                                return new URL("http://127.0.0.1:" + port + url.getFile()).openConnection();
                            }
                            return new URL(httpsBase, url.toExternalForm()).openConnection();
                        }
                    };
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier test in this JVM; it reads the port property, so it still applies
        }
    }
}
