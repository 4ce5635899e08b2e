/*
 * Reads the shipped ad_config.json and takes each listed partner in turn. For each one it builds a
 * config holding only that partner and its own interstitial, rewarded video and default banner
 * units, starts the SDK on that config, and shows every type that has units. Problems are
 * collected in a list and reported in one assertion at the end, so one broken partner does not
 * hide the others. Three further tests cover single cases: an Amazon interstitial shown twice, a
 * pending AppLovin MAX retry after release, and a failed Verizon banner load.
 */
package com.velsavan.ad;

import static com.velsavan.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsavan.TestSupport;
import com.velsavan.ad.global.compact.CompactAdManagerCustomizer;
import com.velsavan.ad.manager.AdBannerManager;
import com.velsavan.ad.manager.AdConfigManager;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.core.ZenApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each partner of the shipped config, alone: it starts, and each ad type its adapter serves loads
 * and shows through its SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest {

    @Test
    public void everyPartnerServesItsAdTypes() throws Exception {
        // The path is relative to the working directory, so the test has to run from the module
        // root that holds src/main/assets.
        JsonObject shipped = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("src/main/assets/ad_config.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        List<String> failures = new ArrayList<>();
        for (JsonElement partner : shipped.getAsJsonArray("partners")) {
            String name = partner.getAsJsonObject().get("name").getAsString();
            JsonObject config = new JsonObject();
            JsonArray partners = new JsonArray();
            // Adds the partner's shipped JSON object as it is, so its appId and any other fields
            // carry over.
            partners.add(partner);
            config.add("partners", partners);
            JsonArray inter = unitsOf(shipped.getAsJsonObject("interstitial"), name);
            JsonArray rv = unitsOf(shipped.getAsJsonObject("rewardedVideo"), name);
            // Banner units come only from banner2.default.
            JsonArray banner = unitsOf(shipped.getAsJsonObject("banner2").getAsJsonObject("default"), name);
            config.add("interstitial", group(inter));
            config.add("rewardedVideo", group(rv));
            JsonObject banner2 = new JsonObject();
            banner2.add("default", group(banner));
            config.add("banner2", banner2);

            // start resets the singletons each round, so partners checked earlier do not stay in
            // AdManager.
            AdManager manager = start(config.toString());
            TestSupport.RecordingAdListener listener = new TestSupport.RecordingAdListener();
            manager.addInterstitialListener(listener);
            // One listener serves both ad types, and its events are cleared between the two checks
            // so each check sees only its own.
            manager.addRewardedVideoListener(listener);
            // A partner that did not start has no ready partner. It is recorded as a failure, and
            // continue skips its ad checks.
            if (manager.getReadyPartner(name) == null) {
                failures.add(name + " did not start");
                continue;
            }
            if (inter.size() > 0) {
                manager.showInterstitial("i", null);
                // 400 ms of looper time lets the show and its callbacks run. The check below
                // passes when nothing failed and the last event is a close for "i"; an open is not
                // required.
                idle(400);
                // Amazon's interstitial reports no open, only the dismissal.
                if (listener.events.isEmpty() || listener.events.contains("failed i")
                        || !listener.events.get(listener.events.size() - 1).startsWith("closed i")) {
                    failures.add(name + " interstitial: " + listener.events);
                }
            }
            listener.events.clear();
            if (rv.size() > 0) {
                manager.showRewardedVideo("r", null);
                idle(400);
                // Rewarded video must give exactly an open, then a close with canReward true,
                // compared through List.toString.
                if (!listener.events.toString().equals("[opened r, closed r true]")) {
                    failures.add(name + " rewarded video: " + listener.events);
                }
            }
            if (banner.size() > 0) {
                AdBannerManager bannerManager = manager.getBannerManager();
                // idle(0) runs the posted show work before isShown is checked.
                bannerManager.showBanner(0, manager.getActivity());
                idle(0);
                if (!bannerManager.isShown()) {
                    failures.add(name + " banner not shown");
                }
            }
        }
        // The message lists every failing partner with the events its listener heard.
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /**
     * Each call starts from fresh AdManager and AdConfigManager singletons and a new activity, so
     * the given config is the only one loaded.
     */
    private static AdManager start(String config) throws Exception {
        TestSupport.reset(AdManager.class, AdConfigManager.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenApp.getInstance().init(activity, true);
        AdConfigManager.getInstance().loadConfig(config);
        AdManager.getInstance().init(activity, true, new CompactAdManagerCustomizer());
        idle(0);
        return AdManager.getInstance();
    }

    /**
     * Builds a unit by hand for tests that create an ad instance straight from a partner instead
     * of through the config's unit lists.
     */
    private static Adunit unit(String id, String partner) {
        Adunit adunit = new Adunit();
        adunit.id = id;
        adunit.partner = partner;
        return adunit;
    }

    @Test
    public void anAmazonInterstitialThatCannotShowIsReportedAsFailed() throws Exception {
        AdManager manager = start("{\"partners\":[{\"name\":\"amazon\",\"appId\":\"amazon-app-key\"}],"
                + "\"interstitial\":{\"adunits\":[{\"id\":\"amazon-inter\",\"partner\":\"amazon\"}]}}");
        TestSupport.RecordingAdListener listener = new TestSupport.RecordingAdListener();
        manager.addInterstitialListener(listener);
        manager.showInterstitial("first", null);
        // the first ad is still on screen, so the SDK refuses to show it again
        manager.showInterstitial("second", null);
        // Only the second show's failure is expected. No looper time passed, and the first show
        // has reported nothing by this point.
        assertEquals(Collections.singletonList("failed second"), listener.events);
    }

    @Test
    public void aMaxRetryPendingWhenTheAdIsReleasedDoesNotCrash() throws Exception {
        AdManager manager = start("{\"partners\":[{\"name\":\"applovin_max\",\"appId\":\"applovin-sdk-key\"}]}");
        TestSupport.RecordingInstanceListener listener = new TestSupport.RecordingInstanceListener();
        // The instance comes straight from the ready partner with a RecordingInstanceListener, so
        // the events are the unit's own reports to its manager, not the game callbacks. The unit
        // id is empty.
        AdInstance max = manager.getReadyPartner("applovin_max").createInterstitial(unit("", "applovin_max"), listener, null);
        max.cache();
        idle(0);
        // The release comes after the first load step ran and before 3 s of looper time pass. The
        // test expects exactly one "load failed" and no exception during that time.
        max.releaseAd();
        idle(3000);
        assertEquals(Collections.singletonList("load failed"), listener.events);
    }

    @Test
    public void aFailedVerizonBannerLoadIsReported() throws Exception {
        AdManager manager = start("{\"partners\":[{\"name\":\"verizon\",\"appId\":\"verizon-site-id\"}]}");
        TestSupport.RecordingInstanceListener listener = new TestSupport.RecordingInstanceListener();
        // One idle(0) after cache is expected to be enough for the failure to reach the listener.
        manager.getReadyPartner("verizon").createBannerV2(unit("", "verizon"), listener).cache();
        idle(0);
        assertEquals(Collections.singletonList("load failed"), listener.events);
    }

    /**
     * Keeps the units whose "partner" string equals the name exactly. If nothing matches, the
     * result is an empty array, and the caller skips that ad type.
     */
    private static JsonArray unitsOf(JsonObject group, String partner) {
        JsonArray units = new JsonArray();
        for (JsonElement unit : group.getAsJsonArray("adunits")) {
            if (partner.equals(unit.getAsJsonObject().get("partner").getAsString())) {
                units.add(unit);
            }
        }
        return units;
    }

    /**
     * Wraps the units as {"adunits": [...]}, the shape unitsOf reads from the shipped config.
     */
    private static JsonObject group(JsonArray units) {
        JsonObject group = new JsonObject();
        group.add("adunits", units);
        return group;
    }
}
