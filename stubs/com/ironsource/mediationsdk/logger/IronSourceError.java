// Stand-in for the ironSource SDK (com.ironsource.mediationsdk): only the members this project calls.
package com.ironsource.mediationsdk.logger;

/**
 * An error reported to a demand-only listener.
 */
public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
