// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents): only the members this project calls.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.TreeSet;

/**
 * Logs each event with android.util.Log and keeps it as "name [value] key=value,..." (keys sorted).
 */
public class AppEventsLogger {
    /**
     * Kept in memory for getLoggedEvents, which the Facebook AppEventsLogger lacks; that class
     * sends events to Facebook instead of keeping them.
     */
    private static final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        record(eventName + " " + toText(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        record(eventName + " " + valueToSum + " " + toText(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        record("purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + toText(parameters));
    }

    /** Every logged event, oldest first. */
    public static List<String> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    private static String toText(Bundle parameters) {
        StringBuilder text = new StringBuilder();
        if (parameters != null) {
            for (String key : new TreeSet<>(parameters.keySet())) {
                text.append(key).append('=').append(parameters.get(key)).append(',');
            }
        }
        return text.toString();
    }

    private static void record(String event) {
        Log.i("AppEventsLogger", "logEvent " + event);
        loggedEvents.add(event);
    }
}
