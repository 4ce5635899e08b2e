// Stand-in for Firebase Analytics (com.google.firebase.analytics): only the members this project calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/**
 * Logs each event with android.util.Log and keeps it as "name key=value,..." (keys sorted).
 */
public class FirebaseAnalytics {
    private static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());
    private static FirebaseAnalytics instance;

    public static class Event {
        public static final String LEVEL_UP = "level_up";
        public static final String TUTORIAL_BEGIN = "tutorial_begin";
        public static final String TUTORIAL_COMPLETE = "tutorial_complete";
        public static final String UNLOCK_ACHIEVEMENT = "unlock_achievement";
    }

    public static class Param {
        public static final String LEVEL = "level";
        public static final String ACHIEVEMENT_ID = "achievement_id";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Unlike Firebase Analytics, which sends the event to its servers, this stub only writes it to
     * the log and appends it to an in-memory list.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder record = new StringBuilder(name).append(' ');
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                record.append(key).append('=').append(params.get(key)).append(',');
            }
        }
        Log.i("FirebaseAnalytics", "logEvent " + record);
        loggedEvents.add(record.toString());
    }

    /** Every logged event, oldest first. */
    public static List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }
}
