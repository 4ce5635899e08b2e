package com.velsavan.wrapper;

import android.app.Activity;

/**
 * Base of the bridges the game calls. Holds the game's activity.
 */
public class WrapperBase {
    protected static Activity gameActivity;

    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
    }
}
