// Stand-in for the app's Sourcepoint privacy-manager launcher (absent) over the Sourcepoint consent
// SDK, which is not served and which this version's SourcePointCmp does not reach: there is no
// consent server, so launching shows no privacy manager and leaves no consent data to delete.
// Settings and download settings offer it only when the mobile Sourcepoint account is configured.
package com.welmeren.clientspecific

import android.app.Activity
import com.welmeren.common.data.datasources.SharedPrefDataSource
import timber.log.Timber

class CmpPreferencesLauncher(
    sharedPrefsDataSource: SharedPrefDataSource,
    private val isTv: Boolean,
    activity: Activity
) : BaseSourcePointCmp(sharedPrefsDataSource, activity) {

    fun launch() {
        Timber.i("Sourcepoint privacy manager is not available (tv=%s)", isTv)
    }
}
