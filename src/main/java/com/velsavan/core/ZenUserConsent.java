package com.velsavan.core;

import android.content.SharedPreferences;

/**
 * The user's consent, kept in SharedPreferences with the URL of the terms it was given for.
 */
public class ZenUserConsent {
    private final SharedPreferences preferences;

    ZenUserConsent(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getHasGotUserConsent() {
        return preferences.getBoolean("has_got_user_consent", false);
    }

    void setGotUserConsent(String consentedUrl) {
        preferences.edit()
                .putBoolean("has_got_user_consent", true)
                .putString("consented_url", consentedUrl)
                .apply();
    }
}
