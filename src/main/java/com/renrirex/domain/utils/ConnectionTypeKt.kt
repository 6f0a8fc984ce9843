@file:JvmName("ConnectionTypeKt")

package com.renrirex.domain.utils

/**
 * Values are listed explicitly, so a new enum value counts as disconnected until added here.
 */
fun ConnectionType.isConnected() = (this == ConnectionType.WIFI || this == ConnectionType.CELLULAR)
