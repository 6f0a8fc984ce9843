/*
 * Returns fixed version strings; the version name and display name are identical, and the build
 * number is also a string.
 */
package com.renrirex.selrivik.utils

import com.renrirex.domain.utils.AppConfigurationProvider
import javax.inject.Inject

class AppConfigurationProviderImpl @Inject constructor() : AppConfigurationProvider {
    override fun getVersionName() = "2.5.1"
    override fun getDisplayVersionName() = "2.5.1"
    override fun getBuildNumber() = "1793265590"
}
