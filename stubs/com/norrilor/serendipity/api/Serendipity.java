// Stand-in for the Serendipity audience SDK's entry point (the SDK's ~60 internal classes are
// absent and it is not served). The audience service is not rebuilt: nothing is registered or
// reported, consumption calls fail with NOT_INITIALISED, and there is no ad metadata.
package com.norrilor.serendipity.api;

import android.content.Context;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;

import java.util.Collections;
import java.util.Map;

public class Serendipity {

    public static void with(Context context, ClientConfiguration clientConfiguration) {
    }

    public Serendipity(Context context) {
    }

    public void notifyConsumption(Consumption consumption, SerendipityListener listener) {
        listener.onError(SerendipityError.NOT_INITIALISED, "the audience service is not available");
    }

    public Map<String, String> getAdMeta() {
        return Collections.emptyMap();
    }

    /** Whether the push message was the SDK's own. */
    public boolean onMessageReceived(Map<String, String> data, String freshToken) {
        return false;
    }

    public void onNewToken(String token) {
    }

    public void consentsGranted(boolean allGranted) {
    }
}
