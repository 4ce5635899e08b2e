// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): only the members this project calls.
package com.facebook.ads;

/**
 * Any ad object, as handed to listener callbacks.
 */
public interface Ad {
}
