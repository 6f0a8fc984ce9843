package com.renrirex.core.utils

// Tells whether the flavored items should be shown.

interface FlavoredItemsVisibilityProvider {
    val showItems: Boolean
}
