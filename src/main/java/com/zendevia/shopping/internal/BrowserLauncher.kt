package com.zendevia.shopping.internal

import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.utils.AndroidContextHelper

/** Opens a product's page in the browser; a missing browser is logged. */
internal class BrowserLauncher(
    androidContextHelper: AndroidContextHelper,
    val logger: ShoppingLogger,
) {
    val context = androidContextHelper.context
}
