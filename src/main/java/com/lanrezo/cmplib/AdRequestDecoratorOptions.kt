/*
 * Holds three inclusion flags, each true by default, in a kept data class.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
data class AdRequestDecoratorOptions(
    val includeAcString: Boolean = true,
    val includeNrvString: Boolean = true,
    val includeAdvertisingId: Boolean = true,
)
