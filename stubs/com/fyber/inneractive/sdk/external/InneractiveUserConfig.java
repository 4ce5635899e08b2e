// Stand-in for the Fyber Marketplace / Inneractive SDK (com.fyber.inneractive.sdk.external): only the members this project calls.
package com.fyber.inneractive.sdk.external;

/**
 * User targeting parameters; the stand-in holds none.
 */
public class InneractiveUserConfig {
}
