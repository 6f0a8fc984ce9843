/*
 * Value holder pairing a required numeric tierId with an optional label.
 */
package com.renrirex.data.service

data class GbnTier(
    val tierId: Long,
    val label: String?,
)
