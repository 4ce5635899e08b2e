// Stand-in for the Cocos2d-x JS bridge: the door to the game's JS engine, which is not here.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs each script it is asked to evaluate and keeps it, oldest first.
 */
public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> scripts = new ArrayList<>();

    public static synchronized int evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
        scripts.add(script);
        return 0;
    }

    public static synchronized List<String> getScripts() {
        return new ArrayList<>(scripts);
    }
}
