/*
 * Holds the label choice and optional styling for a shopping call-to-action button; every field
 * has a default, so callers pass only what they change.
 */
package com.zendevia.shopping

import android.graphics.Typeface
import androidx.annotation.ColorInt

data class ShoppingCtaButtonOptions(
    val text: Text = Text.ADD_TO_CART,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    val fontSize: Float? = null,
    val typeface: Typeface? = null,
    @ColorInt val loaderColor: Int = DEFAULT_LOADER_COLOR
) {

    companion object {
        @ColorInt
        const val DEFAULT_LOADER_COLOR = 0xFFF84D5F.toInt()
    }

    enum class Text {
        ADD_TO_CART,
        SHOP_NOW,
        NONE
    }
}
