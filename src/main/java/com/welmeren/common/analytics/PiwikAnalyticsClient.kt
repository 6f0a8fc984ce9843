/*
 * Reports screen views to a Piwik tracker created once in init from the server URL and site id
 * string resources. flush checks consent again and sets the tracker's opt-out flag to match. Both
 * screen methods report only the last breadcrumb and do nothing for a null or empty list.
 */
package com.welmeren.common.analytics

import android.app.Application
import com.lanrezo.cmplib.CMPVendorRegistry
import com.lanrezo.cmplib.MOLCmp
import com.welmeren.common.R
import com.welmeren.common.data.models.api.Breadcrumb
import pro.piwik.sdk.Piwik
import pro.piwik.sdk.Tracker
import pro.piwik.sdk.TrackerConfig
import pro.piwik.sdk.extra.TrackHelper

/**
 * Implements Piwik Analytics
 */
class PiwikAnalyticsClient(application: Application) : AnalyticsClient(application) {

    var tracker: Tracker
    override fun flush() {
        // Tracking stays on only when this call returns true; false sets opt-out. Each flush
        // checks again, so a change in consent takes effect on the next call.
        val consentRequired = MOLCmp.notApplicableOrConsented(3, null, CMPVendorRegistry.Nrv)
        tracker.setOptOut(!consentRequired)
    }

    init {
        val piwikUrl: String = application.getString(R.string.piwik_server)
        val piwikIdSite: String = application.getString(R.string.piwik_website_id)
        tracker =
            Piwik.getInstance(application).newTracker(TrackerConfig(piwikUrl, piwikIdSite, "Default Tracker"))
    }

    /**
     * Overriding for Piwik
     */
    override fun trackBreadcrumbs(
        user: AnalyticsManager.AnalyticsUser?,
        breadcrumbs: List<String>?,
        breadcrumbs1: List<Breadcrumb>?
    ) {

        if (breadcrumbs == null) {
            return
        }

        breadcrumbs.lastOrNull()?.let { currentScreen ->
            TrackHelper.track().screen(currentScreen).with(tracker)
        }
    }

    override fun trackNavigation(
        category: String?,
        label: String?,
        user: AnalyticsManager.AnalyticsUser?,
        breadcrumbs: List<String>?
    ) {


        if (breadcrumbs == null) {
            return
        }
        // Example: breadcrumbs ["Home", "Series"] with category "menu" track screen "Series",
        // dimension 1 "Series" and dimension 2 "menu".
        breadcrumbs.lastOrNull()?.let { action ->
            TrackHelper.track()
                .screen(action)
                .dimension(1, action)
                .dimension(2, category)
                .with(tracker)
        }
    }


}
