/*
 * Sets showItems to false for this build and declares the top-level DevFlavor constant.
 */
package com.renrirex.selrivik.utils

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import javax.inject.Inject

class FlavoredItemsVisibilityProviderImpl @Inject constructor() :
    FlavoredItemsVisibilityProvider {
    override val showItems = false
}

const val DevFlavor = "dev"
