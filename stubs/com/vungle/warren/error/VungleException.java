// Stand-in for the Vungle SDK (com.vungle.warren): only the members this project calls.
package com.vungle.warren.error;

/**
 * An error reported by the Vungle callbacks.
 */
public class VungleException extends Exception {
    public VungleException(String message) {
        super(message);
    }
}
