/*
 * Value holder with two non-null Long counters: coins and loyaltyPoints.
 */
package com.renrirex.data.service

data class GbnWallet(
    val coins: Long,
    val loyaltyPoints: Long,
)
