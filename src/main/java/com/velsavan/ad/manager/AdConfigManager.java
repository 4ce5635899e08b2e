package com.velsavan.ad.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.AdPlacement;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The ad config: the admin server, the partners and the ad units of each ad type. The game ships
 * it as assets/ad_config.json.
 */
public class AdConfigManager {
    public static final String CONFIG_ASSET = "ad_config.json";

    private static AdConfigManager instance;

    /**
     * The JSON layout of the config; Gson fills the fields by name.
     */
    static class AdConfig {
        String serverUrl;
        boolean bannerStandardHeight = true;
        List<String> testDevices = new ArrayList<>();
        List<AdPartner> partners = new ArrayList<>();
        AdunitGroup interstitial = new AdunitGroup();
        AdunitGroup rewardedVideo = new AdunitGroup();
        List<Adunit> banner = new ArrayList<>();
        Map<String, AdPlacement> banner2 = new HashMap<>();
    }

    private AdConfig config;

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Reads the shipped config, unless one was handed to loadConfig before.
     */
    public void init(Context context) {
        if (config != null) {
            return;
        }
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            loadConfig(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            LogTool.e("ZAD:", "AdConfigManager failed to read %s: %s", CONFIG_ASSET, e.getMessage());
        }
        if (config == null) {
            config = new AdConfig();
        }
    }

    /**
     * Replaces the config with the one in the JSON text. Unparsable text keeps the config held.
     */
    public boolean loadConfig(String json) {
        try {
            AdConfig parsed = new Gson().fromJson(json, AdConfig.class);
            if (parsed == null) {
                return false;
            }
            config = parsed;
            return true;
        } catch (Exception e) {
            LogTool.e("ZAD:", "AdConfigManager invalid config: %s", e.getMessage());
            return false;
        }
    }

    public String getServerUrl() {
        return config.serverUrl;
    }

    public List<AdPartner> getPartners() {
        return config.partners;
    }

    public AdunitGroup getInterstitialGroup() {
        return config.interstitial;
    }

    public AdunitGroup getRewardedVideoGroup() {
        return config.rewardedVideo;
    }

    public List<Adunit> getBannerAdunits() {
        return config.banner;
    }

    public Map<String, AdPlacement> getBanner2Map() {
        return config.banner2;
    }

    public boolean isBannerStandardHeight() {
        return config.bannerStandardHeight;
    }

    /**
     * The live list: partners add their own test devices to it.
     */
    public List<String> getTestDeviceList() {
        return config.testDevices;
    }
}
