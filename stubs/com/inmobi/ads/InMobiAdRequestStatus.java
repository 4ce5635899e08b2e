// Stand-in for the InMobi SDK (com.inmobi): only the members this project calls.
package com.inmobi.ads;

/**
 * The outcome of a failed ad request.
 */
public class InMobiAdRequestStatus {
    private final String message;

    public InMobiAdRequestStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
