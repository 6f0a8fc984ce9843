/*
 * Holds one compile-time switch that enables the side drawer.
 */
package com.renrirex.core.utils

object FeatureFlags {
    const val IS_SIDE_DRAWER_ENABLED = true
}
