/*
 * Holds the session's manifest and tracking URLs, and either may be null.
 */
package com.welmeren.common.data.repositories

import androidx.annotation.Keep

@Keep
data class AmazonSsaiSession(
    val manifestUrl: String?,
    val trackingUrl: String?
)
