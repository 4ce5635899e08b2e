/*
 * Checks that AdConfigListLoader fetches the list of ad configs from the serverUrl in the loaded
 * config and hands it to its listener, or reports an error when that server cannot be reached.
 * Each test resets the ad singletons and starts ZenApp, AdConfigManager and AdManager on a fresh
 * activity. It then blocks on a queue that the listener fills from the loader's executor thread.
 */
package com.velsavan.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velsavan.TestSupport;
import com.velsavan.ad.global.compact.CompactAdManagerCustomizer;
import com.velsavan.ad.manager.AdConfigListLoader;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.core.ZenApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import local.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdConfigListLoaderTest {
    /**
     * Lets the test thread block until the callback adds a result, whichever thread the callback
     * runs on.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset(AdManager.class, AdConfigManager.class);
        // Called before each test so the server read at DEFAULT_PORT is in place.
        StandInServer.shared();
    }

    private String load(String serverUrl) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenApp.getInstance().init(activity, true);
        // The config carries only serverUrl. For the error test it is port 1 on loopback, where
        // the test expects no server.
        AdConfigManager.getInstance().loadConfig("{\"serverUrl\":\"" + serverUrl + "\"}");
        AdManager.getInstance().init(activity, true, new CompactAdManagerCustomizer());
        new AdConfigListLoader(Executors.newSingleThreadExecutor()).loadAdminConfigList(
                new AdConfigListLoader.OnConfigListLoadedListener() {
                    @Override
                    public void onConfigListLoaded(List<AdConfigListLoader.ConfigInfo> configList) {
                        StringBuilder names = new StringBuilder();
                        for (AdConfigListLoader.ConfigInfo info : configList) {
                            // Each config becomes "name/groupId" followed by a space. trim drops
                            // the last space, so two configs give "default/10 more_rewarded/11".
                            names.append(info.adgroup_name).append('/').append(info.experiment_group_id).append(' ');
                        }
                        results.add(names.toString().trim());
                    }

                    @Override
                    public void onError(String errorInfo) {
                        results.add("error");
                    }
                });
        // poll gives up after 10 s and returns null, so a listener that never fires fails the
        // assertEquals with null instead of hanging the test.
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void listsTheConfigsTheAdminServerHolds() throws Exception {
        // The expected names and group ids are whatever the StandInServer's data holds.
        assertEquals("default/10 more_rewarded/11", load("http://127.0.0.1:" + StandInServer.DEFAULT_PORT));
    }

    @Test
    public void tellsTheListenerWhenTheServerCannotBeReached() throws Exception {
        assertEquals("error", load("http://127.0.0.1:1"));
    }
}
