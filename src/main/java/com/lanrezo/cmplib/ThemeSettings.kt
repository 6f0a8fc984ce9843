/*
 * Holds two optional Int background values, and null means the value is not given.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
data class ThemeSettings(
    val dialogBackground: Int? = null,
    val positiveButtonBackground: Int? = null,
)
