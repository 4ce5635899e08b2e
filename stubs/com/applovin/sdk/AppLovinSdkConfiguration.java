// Stand-in for the AppLovin SDK (com.applovin.sdk): only the members this project calls.
package com.applovin.sdk;

/**
 * Handed to SdkInitializationListener; the stand-in carries no settings.
 */
public class AppLovinSdkConfiguration {
}
