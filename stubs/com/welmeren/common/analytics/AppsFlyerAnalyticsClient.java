// Stand-in for the app's AppsFlyer analytics client (absent), whose SDK is not served. Attribution
// is not rebuilt: the client keeps the user it reports for and inherits AnalyticsClient's
// do-nothing tracking. AnalyticsManager only creates it when an AppsFlyer key is configured.
package com.welmeren.common.analytics;

import android.app.Application;

public class AppsFlyerAnalyticsClient extends AnalyticsClient {

    public final AnalyticsManager.AnalyticsUser user;

    public AppsFlyerAnalyticsClient(Application application, AnalyticsManager.AnalyticsUser user) {
        super(application);
        this.user = user;
    }
}
