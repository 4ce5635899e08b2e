package com.velsavan.tracking.manager;

import com.velsavan.core.LogTool;
import com.velsavan.tracking.model.bo.TKProvider;
import com.velsavan.tracking.model.po.TKEventModel;
import com.velsavan.tracking.model.po.TKEventRecorderModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds, per event name, the recorders of each provider, and hands an event to the registered
 * providers: once per recorder the event lists for a provider, or once with a null recorder when
 * it lists none and the provider auto-records. Nothing is recorded while tracking is disabled.
 */
public class TKEventDispatcher {

    /** Records one event on one provider with one recorder (null for auto-record). */
    public interface Recording {
        boolean record(TKProvider provider, TKEventRecorderModel recorder);
    }

    // event name -> provider name -> recorders
    private final Map<String, Map<String, List<TKEventRecorderModel>>> recorders = new HashMap<>();

    public TKEventDispatcher(List<TKEventModel> events) {
        if (events == null) {
            return;
        }
        for (TKEventModel event : events) {
            if (event == null || event.name == null || event.recorderGroup == null) {
                continue;
            }
            for (TKEventRecorderModel recorder : event.recorderGroup) {
                addRecorder(event.name, recorder);
            }
        }
    }

    /** Adds a recorder (for recorder.provider) to the event; providers may add their own. */
    public synchronized void addRecorder(String eventName, TKEventRecorderModel recorder) {
        if (recorder == null || recorder.provider == null) {
            return;
        }
        Map<String, List<TKEventRecorderModel>> byProvider = recorders.get(eventName);
        if (byProvider == null) {
            byProvider = new HashMap<>();
            recorders.put(eventName, byProvider);
        }
        List<TKEventRecorderModel> list = byProvider.get(recorder.provider);
        if (list == null) {
            list = new ArrayList<>();
            byProvider.put(recorder.provider, list);
        }
        list.add(recorder);
    }

    /** The recorders the event lists for the provider (empty when none). */
    public synchronized List<TKEventRecorderModel> getRecorders(String eventName, String providerName) {
        Map<String, List<TKEventRecorderModel>> byProvider = recorders.get(eventName);
        List<TKEventRecorderModel> list = byProvider == null ? null : byProvider.get(providerName);
        return list == null ? Collections.<TKEventRecorderModel>emptyList() : new ArrayList<>(list);
    }

    /**
     * Hands the event to every registered provider by the rules above; returns how many records
     * the providers reported done.
     */
    public int dispatch(String eventName, Recording recording) {
        if (!TKManager.getInstance().isEnabled()) {
            LogTool.d("ztk", "tracking disabled, skip event: %s", eventName);
            return 0;
        }
        int recorded = 0;
        for (TKProvider provider : TKProviderManager.getInstance().getRegisteredProviders()) {
            List<TKEventRecorderModel> list = getRecorders(eventName, provider.getProviderName());
            if (list.isEmpty()) {
                if (provider.isAutoRecord()) {
                    recorded += recording.record(provider, null) ? 1 : 0;
                }
            } else {
                for (TKEventRecorderModel recorder : list) {
                    recorded += recording.record(provider, recorder) ? 1 : 0;
                }
            }
        }
        return recorded;
    }
}
