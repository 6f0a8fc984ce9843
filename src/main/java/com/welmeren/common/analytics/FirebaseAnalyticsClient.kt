/*
 * Sends app events to Firebase Analytics through one FirebaseAnalytics instance obtained from the
 * application. HTTP errors become api_error events, analytics payloads become SHOW events, the
 * last navigation screen becomes a page_view, and playback details become one event per call.
 * trackBreadcrumbs feeds trackNavigation, so both screen paths end in the same page_view logic.
 */
package com.welmeren.common.analytics

import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.data.models.api.Breadcrumb
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.utils.GAHelper
import okhttp3.Request
import retrofit2.HttpException
import retrofit2.Response

/**
 * Holds Firebase Analytics
 */
class FirebaseAnalyticsClient(application: Application) : AnalyticsClient(application) {

    /**
     * Obtained once per client; every event in this class goes through it.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    override fun trackBreadcrumbs(
        user: AnalyticsManager.AnalyticsUser?,
        screens: List<String>?,
        breadcrumbs: List<Breadcrumb>
    ) {
        // Only screens is forwarded; the empty category and label have no effect, because
        // trackNavigation reads only the list.
        trackNavigation("", "", user, screens)
    }

    override fun logException(throwable: Throwable) {
        // Only Retrofit HTTP errors are logged; any other throwable is ignored here.
        if (throwable is HttpException) {
            val httpEx: HttpException = throwable as HttpException
            // These defaults stay when the error has no response or request: "", "" and -1.
            var apiUrl = ""
            var apiMethod = ""
            var apiCode = -1

            val errorResponse: Response<*>? = httpEx.response()
            val request: Request? = errorResponse?.raw()?.request

            if (request != null) {
                apiUrl = request.url.toString()
                apiMethod = request.method
            }
            if (errorResponse != null) {
                apiCode = errorResponse.raw().code
            }
            val params = Bundle()
            // Each string is cut to its first 99 characters, so a 150-character URL keeps
            // characters 0 to 98.
            params.putString("api_url", apiUrl.take(99))
            params.putString("api_method", apiMethod.take(99))
            params.putInt("api_code", apiCode)

            firebaseAnalytics.logEvent("api_error", params)
        }
    }

    override fun trackAnalyticsV2(data: AnalyticsV2?) {
        // A null payload logs nothing.
        data?.let {
            val bundle = GAHelper.toBundle(it)
            firebaseAnalytics.logEvent("SHOW", bundle)
        }
    }

    override fun trackNavigation(
        category: String?,
        label: String?,
        user: AnalyticsManager.AnalyticsUser?,
        breadcrumbs: List<String>?
    ) {
        breadcrumbs?.let {
            // A null or empty list logs nothing; otherwise only the last entry counts, so ["Home",
            // "Movies"] logs title "Movies".
            if (breadcrumbs.isNotEmpty()) {
                val currentScreen = breadcrumbs[breadcrumbs.lastIndex]
                val bundle = Bundle()
                bundle.putString("title", currentScreen)
                firebaseAnalytics.logEvent("page_view", bundle)
            }
        }

    }

    override fun trackPlaybackEnd(
        user: AnalyticsManager.AnalyticsUser?,
        sharedPrefDataSource: SharedPrefDataSource,
        playbackItem: PlaybackItem,
        contentType: String,
        origin: String,
        menuItemOrigin: String,
        isVideoFinished: Boolean
    ) {
        val bundle = Bundle()

        bundle.putString("menu_item_origin", menuItemOrigin)
        bundle.putString("section_title", playbackItem.sectionId)
        bundle.putString("series_name", playbackItem.analytics?.seriesName)
        bundle.putString("external_id", playbackItem.analytics?.externalId)
        // Formats whole seconds as elapsed time, so 125 becomes "02:05" and 3725 becomes
        // "1:02:05".
        bundle.putString("duration", DateUtils.formatElapsedTime(playbackItem.durationSeconds))
        bundle.putString("categories", playbackItem.tileType.toString())
        bundle.putString("origin", origin)
        bundle.putString("season_number", "${playbackItem.season}")
        bundle.putString("season", "${playbackItem.season}")
        bundle.putString("episode_number", "${playbackItem.episode}")
        bundle.putString("episode_title", playbackItem.title.toString())
        bundle.putString("title", playbackItem.title.toString())
        bundle.putString("type", playbackItem.tileType.toString())


        firebaseAnalytics.logEvent("playback_started", bundle)

    }
}
