package com.velsavan.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.velsavan.ad.AdManager;
import com.velsavan.core.rate.ReviewCallback;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's core: the game activity, the shared executor, the user's consent and the review flow.
 */
public class ZenApp {
    private static final String TAG = "ZenApp";
    private static final ZenApp instance = new ZenApp();

    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private Activity activity;
    private ZenUserConsent userConsent;
    private SharedPreferences preferences;

    public static ZenApp getInstance() {
        return instance;
    }

    public void init(Activity activity, boolean isDebugMode) {
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("zen_app", Context.MODE_PRIVATE);
        this.userConsent = new ZenUserConsent(preferences);
        LogTool.i(TAG, "init, debug mode: %b", isDebugMode);
    }

    public String getAppVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * One id for this install, made on first use and kept.
     */
    public String getUserId() {
        String userId = preferences.getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("user_id", userId).apply();
        }
        return userId;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public ZenUserConsent getUserConsent() {
        return userConsent;
    }

    /**
     * Shows the consent dialog unless consent is already held. The listener hears whether it was
     * shown and, once the user accepts, that consent was given.
     */
    public void promptUserConsent(Activity activity, final ZenUserConsentListener listener) {
        if (userConsent.getHasGotUserConsent()) {
            listener.onUserConsentPromptedResult(false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("We and our ad partners use data from this device to personalise ads. Do you agree?")
                .setCancelable(false)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setGotUserConsentWithUrl(null);
                        listener.onUserConsentAccepted();
                    }
                })
                .show();
        listener.onUserConsentPromptedResult(true);
    }

    /**
     * Records consent given elsewhere (on the page at consentedUrl) and tells the ad partners.
     */
    public void setGotUserConsentWithUrl(String consentedUrl) {
        userConsent.setGotUserConsent(consentedUrl);
        AdManager.getInstance().setUserConsentAccepted("gdpr");
    }

    /**
     * Opens the app's store page, then reports completion.
     */
    public void requestReview(ReviewCallback callback) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        if (callback != null) {
            callback.onComplete();
        }
    }
}
