package com.zendevia.useragent

import com.zendevia.di.functions.module

/** What the User-Agent of the SDK's requests is made of. */
interface UserAgentConfigProvider {
    val productName: String
    val productVersion: String
}

/** Builds the User-Agent text: product/version, then the system's http agent. */
class UserAgentInfoHelper(private val configProvider: UserAgentConfigProvider) {
    fun getUserAgentInfo(): String =
        "${configProvider.productName}/${configProvider.productVersion} ${System.getProperty("http.agent").orEmpty()}".trim()
}

internal val userAgentServiceModule = module {
    singleProvide<UserAgentInfoHelper> { UserAgentInfoHelper(get()) }
}
