// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

/**
 * Base of the controllers a spot can hold.
 */
public abstract class InneractiveUnitController {
    public static class AdDisplayError extends Exception {
        public AdDisplayError(String message) {
            super(message);
        }
    }

    /**
     * The spot this controller was added to.
     */
    InneractiveAdSpot spot;
}
