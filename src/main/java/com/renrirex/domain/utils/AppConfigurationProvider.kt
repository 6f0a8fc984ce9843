/*
 * Supplies the app's version name, build number and display version string.
 */
package com.renrirex.domain.utils

interface AppConfigurationProvider {
    fun getVersionName(): String
    fun getBuildNumber(): String
    fun getDisplayVersionName(): String
}
