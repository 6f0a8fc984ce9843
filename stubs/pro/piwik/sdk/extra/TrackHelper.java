// Stand-in for the Piwik SDK's tracking builder (absent, not served): a screen view with its
// custom dimensions, handed to a tracker as one set of values.
package pro.piwik.sdk.extra;

import java.util.LinkedHashMap;
import java.util.Map;

import pro.piwik.sdk.Tracker;

public class TrackHelper {

    private final Map<String, String> values = new LinkedHashMap<>();

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public TrackHelper screen(String path) {
        values.put("url", path);
        return this;
    }

    public TrackHelper dimension(int id, String value) {
        values.put("dimension" + id, value);
        return this;
    }

    public void with(Tracker tracker) {
        tracker.track(values);
    }
}
