/*
 * Starts the ZenApp, TKManager and AdManager SDKs, then turns their ad, banner and consent
 * callbacks into JavaScript snippets that run through Cocos2dxJavascriptJavaBridge.evalString.
 * init must run first. It stores the activity, runs the SDK setup, then registers one
 * interstitial, one rewarded and one banner listener with AdManager. Every listener callback ends
 * on TortaNix.AsyncRunOnGLThread, reached either from a freshly started Thread or, for close
 * events, from a delayed TortaNix UI-thread task. The consent, review and URL methods take the
 * activity from AdManager and post their work to its UI thread. The static isUserConsentShowing
 * flag records whether a consent prompt is up.
 */
package com.tortanix.connect;

import android.app.Activity;

import com.velsavan.ad.AdBannerListener;
import com.velsavan.ad.AdListener;
import com.velsavan.ad.AdManager;
import com.velsavan.ad.common.LogTool;
import com.velsavan.ad.global.compact.CompactAdManagerCustomizer;
import com.velsavan.core.ZenApp;
import com.velsavan.core.ZenUserConsentListener;
import com.velsavan.core.rate.ReviewCallback;
import com.velsavan.tracking.manager.TKManager;
import com.velsavan.wrapper.WrapperBase;
import com.zentertain.tracking.ITrackingProvider;
import com.zentertain.tortanix.TortaNix;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Bridges TortaNix ad, consent and review events to Cocos JS. Each event becomes a guarded call to a
 * global onZenAd3 function, and when that function is absent the event is logged through cc.log
 * instead.
 */
public class CocosWrapper extends WrapperBase {

    /**
     * Tag passed to every LogTool call in this class.
     */
    private static final String TAG = "ZAD, CocosWrapper(G)";

    /**
     * Set true on the UI thread just before ZenApp.promptUserConsent is called. It is cleared when
     * the prompt reports it was not shown, or when consent is accepted. Nothing else in this class
     * writes it, so a prompt that is shown but never accepted leaves it true.
     */
    private static boolean isUserConsentShowing = false;

    /**
     * Call this once with the game activity before any other method here. The listeners are added
     * even if SDK init failed, since initTortaNix catches and logs its exceptions.
     */
    public static void init(Activity activity, boolean isDebugMode) {
        LogTool.e(TAG, "CocosWrapper init AdManager using GlobalAdManagerCustomizer");
        setGameActivity(activity);
        initTortaNix(activity, isDebugMode);
        // Listeners are registered after the SDK setup has been attempted, and any exception from
        // AdManager.getInstance or an add-listener call from here on is not caught, unlike the
        // setup above.
        setupAdInterListener();
        setupAdRewardListener();
        setupAdBannerListener();
    }

    /**
     * Runs setup in the order ZenApp, TKManager, tracking providers, then AdManager. One try block
     * wraps them all, so the first Exception skips every later step. For example, a throw from
     * ZenApp init leaves tracking and ads uninitialised, while init still goes on to add
     * listeners.
     */
    private static void initTortaNix(Activity activity, boolean isDebugMode) {
        try {
            ZenApp.getInstance().init(activity, isDebugMode);

            // Init tracking
            TKManager.getInstance().init(activity, isDebugMode);
            // TKManager is initialised before this list is handed to TortaNix, so TortaNix tracking
            // calls reach TKManager through TrackingWrapper.
            List<ITrackingProvider> trackingProviders = new ArrayList<ITrackingProvider>();
            trackingProviders.add(new TrackingWrapper());
            TortaNix.AddTrackingProviders(trackingProviders);

            // The timestamp is taken just before AdManager init, so the logged duration covers
            // only that call; a start of 1000 and an end of 1450 logs 450 ms.
            long ts = System.currentTimeMillis();
            AdManager.getInstance().init(activity, isDebugMode, new CompactAdManagerCustomizer());
            LogTool.i(TAG, "init ad used: %d ms", System.currentTimeMillis() - ts);
        } catch (Exception e) {
            // Only the exception message is logged, not its stack trace, and throwables that are
            // not Exceptions are not caught here.
            LogTool.e(TAG, "CocosWrapper init AdManager failed with error: " + e.getMessage());
        }
    }

    /**
     * Forwards each banner height change to JS. The int is formatted with %d and then wrapped in
     * quotes, so JS receives a string: a height of 50 becomes onZenAd3BannerAdHeightChanged("50").
     */
    private static void setupAdBannerListener() {
        AdManager.getInstance().addBannerListener(new AdBannerListener() {
            @Override
            public void onAdHeightChanged(final int bannerHeight) {
                // A new Thread is started for each event and does nothing but hand the JS call to
                // TortaNix.AsyncRunOnGLThread; evalString itself runs in the queued runnable, not
                // on this thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Exceptions from formatting or evalString are logged and
                                // swallowed here so they do not escape the queued runnable.
                                try {

                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3BannerAdHeightChanged) " +
                                            "onZenAd3BannerAdHeightChanged(\"%d\"); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3BannerAdHeightChanged does not exist\");", bannerHeight));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper Banner onAdHeightChanged: " + e.toString());
                                }
                            }
                        });

                    }
                });
                thread.start();
            }
        });
    }

    /**
     * Registers the rewarded-video listener. Its open and open-failed events go through a new
     * Thread like the banner event, while close goes through a delayed UI-thread task instead.
     */
    private static void setupAdRewardListener() {
        AdManager.getInstance().addRewardedVideoListener(new AdListener() {
            @Override
            public void onAdOpened(final String rewardId, final String customParams) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Makes customParams fit inside a double-quoted JS string.
                                    // Backslashes are doubled first, then each quote gets a
                                    // backslash, so {"k":1} becomes {\"k\":1}; reversing the order
                                    // would double the backslashes just added for the quotes. Null
                                    // turns into an empty JS string rather than the text null that
                                    // String.format would print.
                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    // rewardId and the escaped params become two quoted JS string
                                    // arguments, e.g. onZenAd3RewardedVideoAdOpened("r1", "") when
                                    // customParams is null.
                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3RewardedVideoAdOpened) " +
                                            "onZenAd3RewardedVideoAdOpened(\"%s\", \"%s\"); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3RewardedVideoAdOpened does not exist\");", rewardId, escapedParams));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper RewardedVideo onAdOpened: " + e.toString());
                                }
                            }
                        });

                    }
                });
                thread.start();
            }

            @Override
            public void onAdOpenFailed(final String rewardId, final String customParams) {
                // Logged on the calling thread before any JS work is started.
                LogTool.e(TAG, "onAdOpenFailed from ad:" + rewardId);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Same escaping and null handling as in onAdOpened; each
                                    // callback builds its own copy.
                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3RewardedVideoAdOpenFailed) " +
                                            "onZenAd3RewardedVideoAdOpenFailed(\"%s\", \"%s\"); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3RewardedVideoAdOpenFailed does not exist\");", rewardId, escapedParams));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper RewardedVideo onAdOpenFailed: " + e.toString());
                                }
                            }
                        });

                    }
                });
                thread.start();
            }

            @Override
            public void onAdClosed(final String rewardId, final String customParams, final boolean canReward) {
                LogTool.e(TAG, "onAdClosed from ad:" + rewardId);
                // Close events skip the extra Thread: the JS call is queued from a TortaNix
                // UI-thread task given a 300L delay argument.
                TortaNix.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    // canReward is written as a bare JS literal, not a quoted
                                    // string, so JS gets a boolean: true yields
                                    // onZenAd3RewardedVideoAdClosed("r1", "", true).
                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3RewardedVideoAdClosed) " +
                                            "onZenAd3RewardedVideoAdClosed(\"%s\", \"%s\", %s); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3RewardedVideoAdClosed does not exist\");", rewardId, escapedParams, (canReward ? "true" : "false")));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper RewardedVideo onAdClosed: " + e.toString());
                                }
                            }
                        });
                    }
                }, 300L);

            }
        });
    }

    /**
     * Mirrors the rewarded listener but calls the onZenAd3Interstitial JS functions; open and
     * open-failed use a new Thread, and close uses the delayed UI-thread task.
     */
    private static void setupAdInterListener() {
        AdManager.getInstance().addInterstitialListener(new AdListener() {
            @Override
            public void onAdOpened(final String id, final String customParams) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Same escaping as the rewarded callbacks: backslashes first,
                                    // then quotes, with null mapped to an empty string.
                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3InterstitialAdOpened) " +
                                            "onZenAd3InterstitialAdOpened(\"%s\", \"%s\"); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3InterstitialAdOpened does not exist\");", id, escapedParams));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper onAdOpened: " + e.toString());
                                }
                            }
                        });

                    }
                });
                thread.start();
            }

            @Override
            public void onAdOpenFailed(final String id, final String customParams) {
                LogTool.e(TAG, "onAdOpenFailed from ad:" + id);
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3InterstitialAdOpenFailed) " +
                                            "onZenAd3InterstitialAdOpenFailed(\"%s\", \"%s\"); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3InterstitialAdOpenFailed does not exist\");", id, escapedParams));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper onAdOpenFailed: " + e.toString());
                                }
                            }
                        });

                    }
                });
                thread.start();
            }

            @Override
            public void onAdClosed(final String id, final String customParams, final boolean canReward) {
                LogTool.e(TAG, "onAdClosed from ad:" + id);
                // Same 300L delayed UI-thread hop as the rewarded close, then the GL-thread queue.
                TortaNix.AsyncRunOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {

                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String escapedParams = customParams;
                                    if (escapedParams != null) {
                                        escapedParams = escapedParams.replace("\\", "\\\\").replace("\"", "\\\"");
                                    } else {
                                        escapedParams = "";
                                    }

                                    // canReward again goes to JS as a bare true or false literal
                                    // after the two quoted strings.
                                    Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3InterstitialAdClosed) " +
                                            "onZenAd3InterstitialAdClosed(\"%s\", \"%s\", %s); " +
                                            "else " +
                                            "cc.log(\"JS callback failed because onZenAd3InterstitialAdClosed does not exist\");", id, escapedParams, (canReward ? "true" : "false")));

                                } catch (Exception e) {
                                    LogTool.e(TAG, "Exception in CocosWrapper onAdClosed: " + e.toString());
                                }
                            }
                        });

                    }
                }, 300L);

            }
        });
    }

    /**
     * Takes the activity from AdManager, not the one given to init, and runs
     * ZenApp.setGotUserConsentWithUrl on its UI thread. The URL is passed unchanged, and this
     * method returns before that call runs.
     */
    public static void setGotUserConsentWithUrl(final String consentedUrl) {
        LogTool.d(TAG, "setGotUserConsentWithUrl, consentedUrl: "+consentedUrl);
        AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZenApp.getInstance().setGotUserConsentWithUrl(consentedUrl);
                    }
                }
        );
    }

    /**
     * Shows ZenApp's consent prompt from the UI thread of AdManager's activity and relays its two
     * callbacks to JS.
     */
    public static void promptUserConsent() {
        LogTool.d(TAG, "promptUserConsent");
        final Activity activity = AdManager.getInstance().getActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before the prompt call, so isIsUserConsentShowing already reads true while
                // ZenApp decides whether to show the dialog.
                isUserConsentShowing = true;
                ZenApp.getInstance().promptUserConsent(activity, new ZenUserConsentListener() {
                    @Override
                    public void onUserConsentPromptedResult(final boolean hasPromptedUserConsentDialog) {
                        LogTool.d(TAG, "promptUserConsent.onUserConsentPromptedResult, hasShown: "+hasPromptedUserConsentDialog);
                        // Only the not-shown result clears the flag here; when the dialog is
                        // shown, the flag stays true until onUserConsentAccepted.
                        if(!hasPromptedUserConsentDialog) { // The dialog is not shown
                            isUserConsentShowing = false;
                        }

                        // Passed as an unquoted JS literal, so false gives
                        // onZenAd3UserConsentPromptedResult(false).
                        final String paramHasShown = hasPromptedUserConsentDialog ? "true" : "false";
                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3UserConsentPromptedResult) " +
                                        "onZenAd3UserConsentPromptedResult(%s); " +
                                        "else " +
                                        "cc.log(\"JS callback failed because onZenAd3UserConsentPromptedResult does not exist\");", paramHasShown));
                            }
                        });
                    }

                    @Override
                    public void onUserConsentAccepted() {
                        LogTool.d(TAG, "promptUserConsent.onUserConsentAccepted");
                        // Cleared before the JS call is queued, so Java callers see false even if
                        // the JS callback has not run yet.
                        isUserConsentShowing = false;
                        TortaNix.AsyncRunOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString(String.format("if (onZenAd3UserConsentAccepted) " +
                                        "onZenAd3UserConsentAccepted(); " +
                                        "else " +
                                        "cc.log(\"JS callback failed because onZenAd3UserConsentAccepted does not exist\");"));
                            }
                        });
                    }
                });
                // Logs the flag as it stands when promptUserConsent returns; it reads false here
                // only if a callback already cleared it during that call.
                LogTool.d(TAG, "promptUserConsent, isUserConsentShowing: "+isUserConsentShowing);
            }
        });
    }

    /**
     * Asks ZenApp for a review on the UI thread of AdManager's activity. The completion callback
     * only logs, so JS gets no notice of the outcome.
     */
    public static void requestReview() {
        LogTool.d(TAG, "requestReview");
        AdManager.getInstance().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZenApp.getInstance().requestReview(new ReviewCallback() {
                    @Override
                    public void onComplete() {
                        LogTool.d(TAG, "requestReview : Review Completed, Thank You!");
                    }
                });
            }
        });
    }

    /**
     * Returns the static flag without locking; it is written on the UI thread and from the ZenApp
     * consent callbacks.
     */
    public static boolean isIsUserConsentShowing(){
        return isUserConsentShowing;
    }
}
