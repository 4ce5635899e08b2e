/*
 * Connects the ByteDance ad SDK to the partner framework. initialize checks that an app id is
 * present, then starts TTAdSdk with that id, the host app's label as the app name and fixed
 * privacy and display options, and reports success to the listener straight away. The factory
 * methods build the ByteDance interstitial and rewarded video adapters only for ad units whose
 * partner field is "bytedance". Banners are not built, and createBannerV2 returns null.
 */
package com.velsavan.ad.adapter.bytedance.partner;

import android.content.pm.ApplicationInfo;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.adapter.bytedance.interstitial.BDGlobalInterInstance;
import com.velsavan.ad.adapter.bytedance.rewardedvideo.BDGlobalRVInstance;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.model.AdInstanceListener;
import com.velsavan.ad.model.bo.AdInstance;
import com.velsavan.ad.model.po.AdPartner;
import com.velsavan.ad.model.po.Adunit;
import com.velsavan.ad.model.po.AdunitGroup;
import com.velsavan.ad.partner.PartnerInstance;

public class PartnerInstanceByteDance extends PartnerInstance {

    /**
     * If labelRes is 0 the label is not a resource, so nonLocalizedLabel is used; otherwise the
     * string resource is resolved through the activity.
     */
    private static String getApplicationName() {
        ApplicationInfo applicationInfo = AdManager.getInstance().getActivity().getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : AdManager.getInstance().getActivity().getString(stringId);
    }

    @Override
    public String getSDKVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    protected boolean initialize(AdPartner partner, OnInitializeListener listener) {
        // A null partner or app id stops initialization before the SDK is touched, and the
        // listener is not called.
        if (partner == null || partner.appId == null) {
            LogTool.e("ZAD:","ByteDancePartner initialize failed, invalid param.");
            return false;
        }

        // Debug logging is on in non-production builds, and coppa and GDPR are passed as 0.
        TTAdSdk.init(AdManager.getInstance().getActivity(),
                new TTAdConfig.Builder()
                        .appId(partner.appId)
                        .useTextureView(false)
                        .appName(getApplicationName())
                        .titleBarTheme(1)
                        .allowShowPageWhenScreenLock(false) //是否允许sdk展示的广告运行在锁屏页面
                        .debug(!AdManager.isProduction()) //测试阶段打开，可以通过日志排查问题
                        .supportMultiProcess(false) //是否支持多进程，true支持
                        .coppa(0)
                        .setGDPR(0)
                        .build());

        // The listener is told true right after init returns, without waiting for any SDK
        // callback.
        if (listener != null) {
            listener.onInitialized(true);
        }

        return true;
    }

    @Override
    public AdInstance createBannerV2(Adunit adunit, AdInstanceListener listener) {
        // Banners are not supported by this partner, so no instance is ever built.
        return null;
    }

    @Override
    public AdInstance createInterstitial(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        // Returns null for a null ad unit or listener, or for a unit that belongs to another
        // partner; a null adunitGroup is passed through unchecked.
        if (adunit == null || listener == null || !"bytedance".equals(adunit.partner)) {
            return null;
        }
        return new BDGlobalInterInstance(adunit, listener, adunitGroup);
    }

    @Override
    public AdInstance createRewardedVideo(Adunit adunit, AdInstanceListener listener, AdunitGroup adunitGroup) {
        if (adunit == null || listener == null || !"bytedance".equals(adunit.partner)) {
            return null;
        }
        return new BDGlobalRVInstance(adunit, listener, adunitGroup);
    }

    @Override
    public String getPartnerName() {
        return "bytedance";
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
