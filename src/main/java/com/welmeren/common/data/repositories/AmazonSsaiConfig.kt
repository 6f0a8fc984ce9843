/*
 * Ad session setup: nullable prefix and session URLs plus a non-null session.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

@Keep
data class AmazonSsaiConfig(
    val prefixUrl: String?,
    val sessionUrl: String?,
    val session: AmazonSsaiSession
)
