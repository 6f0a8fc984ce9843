// Stand-in for the NPAW Youbora analytics SDK's app-analytics session (the SDK is not served).
// Analytics are not rebuilt: the screen and events are logged, nothing is sent.
package com.npaw.youbora.lib6.infinity;

import android.util.Log;

import java.util.Map;

public class Infinity {

    private String screen;

    public void begin(String screenName) {
        screen = screenName;
    }

    public void fireEvent(String eventName, Map<String, String> dimensions) {
        Log.d("Youbora", screen + ": " + eventName + " " + dimensions);
    }
}
