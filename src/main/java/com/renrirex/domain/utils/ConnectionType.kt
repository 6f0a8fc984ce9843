package com.renrirex.domain.utils

/**
 * DISCONNECTED is the only value for which isConnected() returns false.
 */
enum class ConnectionType {
    DISCONNECTED, WIFI, CELLULAR
}
