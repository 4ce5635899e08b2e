/*
 * A singleton that pairs a name factory with a registry. createProvider turns a config name into a
 * fresh, uninitialized provider. TKManager.init then registers only those whose initialization
 * succeeds. The registry is guarded by the instance lock, and readers get a snapshot, so iterating
 * the result never races with registerProvider.
 */
package com.velsavan.tracking.manager;

import com.velsavan.core.LogTool;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.provider.adjust.TKProviderAdjust;
import com.velsavan.tracking.provider.facebook.TKProviderFacebook;
import com.velsavan.tracking.provider.firebase.TKProviderFirebase;
import com.velsavan.tracking.provider.http.TKProviderHTTPDefault;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates providers by the names tracking_config.json uses and keeps the registered ones.
 */
public class TKProviderManager {
    private static TKProviderManager instance;

    /**
     * Only appended to in this class; registering the same instance twice lists it twice.
     */
    private final List<TKProvider> registeredProviders = new ArrayList<>();

    public static synchronized TKProviderManager getInstance() {
        if (instance == null) {
            instance = new TKProviderManager();
        }
        return instance;
    }

    /**
     * A new provider for the name, or null when the name is unknown.
     */
    public TKProvider createProvider(String name) {
        // Exact, case-sensitive matches; a null name fails every equals check and ends in the
        // unknown branch.
        if ("firebase".equals(name)) {
            return new TKProviderFirebase();
        } else if ("adjust".equals(name)) {
            return new TKProviderAdjust();
        } else if ("facebook".equals(name)) {
            return new TKProviderFacebook();
        } else if (TKProviderHTTPDefault.PROVIDER_NAME.equals(name)) {
            return new TKProviderHTTPDefault();
        }
        LogTool.e("ztk", "TKProviderManager: unknown provider: %s", name);
        return null;
    }

    public synchronized void registerProvider(TKProvider provider) {
        registeredProviders.add(provider);
    }

    /** The registered providers, in registration order (a copy). */
    public synchronized List<TKProvider> getRegisteredProviders() {
        // Copied under the lock, so a caller iterating the result is unaffected by later
        // registrations.
        return Collections.unmodifiableList(new ArrayList<>(registeredProviders));
    }
}
