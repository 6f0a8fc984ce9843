package com.zendevia.shopping

import android.graphics.Typeface

/**
 * Every property defaults to null, so callers set only the ones they need.
 */
public data class ProductCardCTAButtonStyle(
    // The text color of the product card CTA button text label.
    val textColor: Int? = null,
    // The font size of the product card CTA button text label.
    val fontSize: Float? = null,
    // The typeface of the product card CTA button text label.
    val typeface: Typeface? = null
)
