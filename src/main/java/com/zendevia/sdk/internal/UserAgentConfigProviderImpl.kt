/*
 * Exposes the product's name and version for the user agent. Both are read from the product info
 * provider once, when the object is constructed.
 */
package com.zendevia.sdk.internal

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.useragent.UserAgentConfigProvider

internal class UserAgentConfigProviderImpl(productInfoProvider: ProductInfoProvider) : UserAgentConfigProvider {
    override val productName: String = productInfoProvider.productName
    override val productVersion: String = productInfoProvider.productVersion
}
