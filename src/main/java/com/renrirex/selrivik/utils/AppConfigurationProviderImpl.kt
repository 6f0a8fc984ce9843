package com.renrirex.selrivik.utils

import com.renrirex.domain.utils.AppConfigurationProvider
import javax.inject.Inject

class AppConfigurationProviderImpl @Inject constructor() : AppConfigurationProvider {
    /**
     * Version name and display version are kept identical.
     */
    override val versionName = "2.5.1"
    override val displayVersionName = "2.5.1"
    override val buildNumber = "1793265590"
}
