/*
 * Concrete consent component that adds nothing of its own, keeps every base hook and passes its
 * data source and Activity up.
 */
package com.welmeren.clientspecific

import android.app.Activity
import com.welmeren.common.data.datasources.SharedPrefDataSource

class SourcePointCmp(
    sharedPrefsDataSource: SharedPrefDataSource,
    isTv : Boolean,
    activity: Activity
) : BaseSourcePointCmp(sharedPrefsDataSource, activity = activity) {
}
