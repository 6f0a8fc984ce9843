package com.renrirex.networking.utils

/**
 * Internal to this module; values here are fixed at compile time.
 */
internal object Constants {
    /**
     * Fallback site id.
     */
    const val DEFAULT_SIDE_ID = "25354495"
}
