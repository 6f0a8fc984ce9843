// Stand-in for the Piwik SDK's tracker settings (absent, not served): where a tracker reports.
package pro.piwik.sdk;

public class TrackerConfig {

    private final String apiUrl;
    private final String siteId;
    private final String trackerName;

    public TrackerConfig(String apiUrl, String siteId, String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getTrackerName() {
        return trackerName;
    }
}
