/*
 * Optional label styling; every field defaults to null when not given.
 */
package com.zendevia.shopping

import android.graphics.Typeface

data class ProductCardLabelConfiguration(
    val textColor: Int? = null,
    val fontSize: Float? = null,
    val numberOfLines: Int? = null,
    val typeface: Typeface? = null
)
