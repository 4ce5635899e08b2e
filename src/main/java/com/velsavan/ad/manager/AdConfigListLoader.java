/*
 * Fetches the list of ad configs for this app from the admin endpoint of the ad config server,
 * using the supplied executor, and passes the result to a listener. The request carries the
 * package name, the "android" platform and the app version. Gson maps the JSON array reply onto
 * ConfigInfo objects. Both success and failure are reported from the executor's thread, not from
 * the thread that called loadAdminConfigList.
 */
package com.velsavan.ad.manager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.velsavan.ad.AdManager;
import com.velsavan.core.LogTool;
import com.velsavan.core.ZenApp;
import com.velsavan.net.JsonHttpClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Loads the list of ad configs for the app from the admin api.
 */
public class AdConfigListLoader {
    /**
     * Set once in the constructor; every load is submitted to it.
     */
    ExecutorService executor;

    public interface OnConfigListLoadedListener {
        void onConfigListLoaded(List<ConfigInfo> configList);
        void onError(String errorInfo);
    }

    public class ConfigInfo {
        public String appId;
        public String adgroup_name;
        public int adgroup_id;
        public String experiment_name;
        public int experiment_group_id;
        public int configVersion;
        public String platform;
        public String country;
        public String channel;

        /**
         * Only appId, platform and experiment_group_id are written; the other fields are left out
         * of this JSON.
         */
        JsonObject toRequestJson() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("appId", appId);
            jsonObject.addProperty("platform", platform);
            jsonObject.addProperty("experiment_group_id", experiment_group_id);

            return  jsonObject;
        }
    }

    public AdConfigListLoader(ExecutorService executorService) {
        if (executorService == null) {
            // Rejecting null here lets loadAdminConfigList submit work without checking.
            throw new RuntimeException("Invalid input parameter.");
        }
        executor = executorService;
    }

    private String getListUrl() {

        // The base url comes from AdManager, and the fixed admin path is appended after a slash.
        return String.format("%s/api3/admin/list_ad_config", AdManager.getInstance().getAdConfigServerUrl());
    }

    public void loadAdminConfigList(final OnConfigListLoadedListener listener) {

        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {

                    AdManager manager = AdManager.getInstance();

                    JsonObject request = new JsonObject();
                    // The package name of AdManager's activity is used as the app id, so an
                    // activity must be set.
                    request.addProperty("appId", manager.getActivity().getPackageName());
                    request.addProperty("platform", "android");
                    request.addProperty("gameVersion", ZenApp.getInstance().getAppVersion());
                    // getAsJsonArray throws if the reply is not an array; the catch below then
                    // reports it through onError.
                    JsonArray jsonArray = JsonHttpClient.getInstance().post(getListUrl(), request).getAsJsonArray();

                    // The anonymous TypeToken subclass keeps the full ArrayList<ConfigInfo> type
                    // so Gson knows what to build.
                    Type configInfoType = new TypeToken<ArrayList<ConfigInfo>>() {
                    }.getType();
                    List<ConfigInfo> infos = new Gson().fromJson(jsonArray, configInfoType);

                    if (listener != null) {
                        listener.onConfigListLoaded(infos);
                    }
                } catch (Exception e) {
                    // Network, parsing and missing-activity failures are all logged here, then
                    // passed to onError as the exception's string.
                    LogTool.e("ZAD:", e.getLocalizedMessage());
                    if (listener != null) {
                        listener.onError(e.toString());
                    }
                }
            }
        });
    }
}
