// Stand-in for the Piwik SDK's tracker (the SDK's tracker and dispatcher are absent and not
// served). Analytics are not rebuilt: a tracked screen is logged, nothing is sent.
package pro.piwik.sdk;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final Piwik piwik;
    private final TrackerConfig config;
    private boolean optOut;

    public Tracker(Piwik piwik, TrackerConfig config) {
        this.piwik = piwik;
        this.config = config;
    }

    public String getName() {
        return config.getTrackerName();
    }

    /** While opted out nothing is tracked. */
    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public void track(Map<String, String> values) {
        if (!optOut) {
            Log.d("Piwik", config.getApiUrl() + " site " + config.getSiteId() + ": " + values);
        }
    }
}
