/*
 * Wraps an optional map from string keys to possibly null IapPeriodV3 entries; the map defaults to
 * null.
 */
package com.welmeren.common.data.models.api

data class IapResponseV3(
        val data : Map<String, IapPeriodV3?>? = null
)
