/*
 * Models network state; only WIFI and CELLULAR count as connected.
 */
package com.renrirex.domain.utils

enum class ConnectionType {
    DISCONNECTED, WIFI, CELLULAR
}

fun ConnectionType.isConnected() = (this == ConnectionType.WIFI || this == ConnectionType.CELLULAR)
