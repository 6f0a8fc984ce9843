package com.zendevia.shopping.internal.productdetails.colorselector

import androidx.annotation.ColorRes
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.shopping.R

/** The colour row of the product details: its title and name colours, the chosen colour and the colours. */
internal data class ColorSelectorSection(
    @ColorRes val title: Int,
    @ColorRes val colorName: Int,
    val selectedVariantTitle: String,
    val items: List<ColorOptionItem>,
)

/** A colour of the product, shown by its unit's image. */
internal data class ColorOptionItem(
    val unitOption: ProductUnitOption,
    val colorImage: ProductImage,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    @ColorRes val dropShadow: Int,
) {
    companion object {
        val darkStyle = R.color.fw_shopping__divider_color_dark_theme
        val lightStyle = R.color.fw_shopping__divider_color_light_theme
    }
}
