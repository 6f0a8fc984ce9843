/*
 * Contract for requesting navigation: callers set a destination and observers collect the shared
 * flow.
 */
package com.renrirex.navigation

import kotlinx.coroutines.flow.SharedFlow

interface Navigator {
    val destination: SharedFlow<Destination>

    suspend fun setDestination(destination: Destination)
}
