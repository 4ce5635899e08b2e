/*
 * Checks that the Facebook provider drops level-achieved events below the start level set by the
 * server, and logs the others. The test starts the server and tracking, then polls until a high
 * level is accepted, which shows the gate has loaded. After that, level 4 must log nothing and
 * level 5 exactly one event.
 */
package com.velsavan.tracking.provider.facebook;

import static org.junit.Assert.assertEquals;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.JsonObject;
import com.velsavan.tracking.TKTestSupport;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.tracking.model.bo.TKProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Callable;

import local.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TKProviderFacebookTest {

    @Test
    public void levelsBelowTheServerStartAreDropped() throws Exception {
        // tracking_config.json's controlUrl points the level gate at the stand-in server, whose
        // data file starts com.velsavan.tracking at level 5.
        StandInServer.shared();
        TKTestSupport.start(true);
        final TKProvider facebook = TKTestSupport.provider("facebook");
        TKTestSupport.waitFor("the level gate", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A true result for level 50 is the sign that the gate has loaded. These poll
                // calls may log events themselves, which is why the count below is taken only
                // afterwards.
                return facebook.trackStandardLevelAchieved(null, 50, new JsonObject());
            }
        });

        int logged = AppEventsLogger.getLoggedEvents().size();
        TKManager.getInstance().trackStandardLevelAchieved(4, new JsonObject());
        TKManager.getInstance().trackStandardLevelAchieved(5, new JsonObject());
        assertEquals(Collections.singletonList("fb_mobile_level_achieved fb_level=5,"),
                TKTestSupport.since(AppEventsLogger.getLoggedEvents(), logged));
    }
}
