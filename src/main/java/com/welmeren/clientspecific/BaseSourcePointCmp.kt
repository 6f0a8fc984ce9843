/*
 * Base for a consent component tied to one Activity and the shared-preferences data source. Its
 * four lifecycle hooks do nothing unless a subclass overrides them. The static isConfigured check
 * reports whether the settings hold an account id for the current kind of screen.
 */
package com.welmeren.clientspecific

import android.app.Activity
import com.welmeren.common.data.datasources.SharedPrefDataSource
import com.welmeren.common.utils.Utils

abstract class BaseSourcePointCmp(
    val sharedPrefsDataSource: SharedPrefDataSource,
    val activity: Activity
) {
    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onAction(sourceActionType: String?) {

    }

    open fun onDestroy() {
    }

    companion object {

        @JvmStatic
        fun isConfigured(sharedPrefsDataSource: SharedPrefDataSource, isFirstScreen: Boolean): Boolean {
            // Example: with isFirstScreen true and platform "android", it reads the AndroidTv
            // entry; any other platform string reads the FireTv entry.
            return if (isFirstScreen) {
                // Android TV and Fire TV have separate Sourcepoint accounts
                if (Utils.getPlatform() == "android") {
                    sharedPrefsDataSource.settingsResponse.sourcepointAndroidTv.accountId != null
                } else {
                    sharedPrefsDataSource.settingsResponse.sourcepointFireTv.accountId != null
                }
            } else {
                sharedPrefsDataSource.settingsResponse.sourcepointAndroidMobile.accountId != null
            }
        }
    }

}
