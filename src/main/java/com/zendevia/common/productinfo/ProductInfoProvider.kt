package com.zendevia.common.productinfo

import com.zendevia.di.functions.module

/** The SDK's own name and version, as reported to the backend. */
class ProductInfoProvider {
    val productName: String = "fw_android_sdk"
    val productVersion: String = "6.0.0"
    val productTrackVersion: String = "2"
}

internal val commonServiceModule = module {
    singleProvide<ProductInfoProvider> { ProductInfoProvider() }
}
