// Stand-in for the Viafoura comments SDK (com/dorvolia: its fragment in src/main/java is left out of
// the build, its auth interface and models being absent): no comments server is reached, so no
// session is ever logged in; only the members the app calls.
package com.dorvolia.src

import android.content.Context
import com.dorvolia.src.services.analytics.AnalyticsService
import com.dorvolia.src.services.auth.VFAuthService
import com.dorvolia.src.services.liveComments.VFLiveCommentsService

object DorvoLia {
    @JvmStatic
    var isLoggingEnabled: Boolean = false

    var siteUuid: String? = null
        private set
    var siteDomain: String? = null
        private set

    /** The site the SDK was initialised for, as the comments provider reads it. */
    @JvmStatic
    val siteUUID: String? get() = siteUuid

    /** No analytics server: typing is not logged. */
    @JvmField
    val analyticsService: AnalyticsService? = null

    private val authService = VFAuthService.Local()
    private val liveCommentsService = VFLiveCommentsService.Local()

    @JvmStatic
    fun initialize(context: Context, siteUuid: String, siteDomain: String) {
        this.siteUuid = siteUuid
        this.siteDomain = siteDomain
    }

    @JvmStatic
    fun auth(): VFAuthService = authService

    @JvmStatic
    fun liveComments(): VFLiveCommentsService = liveCommentsService
}
