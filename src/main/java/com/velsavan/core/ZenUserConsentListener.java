package com.velsavan.core;

public interface ZenUserConsentListener {
    /**
     * Told whether the consent dialog was shown.
     */
    void onUserConsentPromptedResult(boolean hasPromptedUserConsentDialog);

    void onUserConsentAccepted();
}
