/*
 * Describes one product card as immutable data: text labels, visibility flags, a click callback
 * taking an Int, optional size and styling overrides, and a set of theme resource IDs. The
 * companion object holds two fixed resource sets, dark and light. getThemedResources picks one by
 * a boolean, so a caller can pass its result as themedResources.
 */
package com.zendevia.shopping.view.productcards

import com.zendevia.shopping.ProductCardCTAButtonStyle
import com.zendevia.shopping.ProductCardIconConfiguration
import com.zendevia.shopping.ProductCardLabelConfiguration
import com.zendevia.shopping.ProductCardPriceConfiguration
import com.zendevia.shopping.R

/**
 * The optional fields default to null, so a caller sets only the overrides it needs. Data class
 * equality covers the lambda by reference, so two items with equal text but different callback
 * instances compare unequal.
 */
data class ProductCardItemDefault(
    override val productId: String,
    val productName: String,
    val priceLabel: String,
    val originalPriceLabel: String?,
    val productImageUrl: String?,
    val ctaLabel: String,
    val isCtaVisible: Boolean,
    val isPriceVisible: Boolean,
    override val onItemClick: (Int) -> Unit,
    val themedResources: ThemedResources,
    val cornerRadius: Float,
    val width: Int? = null,
    val height: Int? = null,
    val backgroundColor: Int? = null,
    val iconConfiguration: ProductCardIconConfiguration? = null,
    val nameLabel: ProductCardLabelConfiguration? = null,
    val ctaButtonStyle: ProductCardCTAButtonStyle? = null,
    val priceConfiguration: ProductCardPriceConfiguration? = null,
) : ProductCardItem {

    companion object {
        /**
         * Mixes drawables and colors from this module's R with colors from the uikit module's R
         * class. It is built once with the companion object.
         */
        private val darkThemedResources: ThemedResources = object : ThemedResources {
            override val backgroundDrawableRes =
                R.drawable.fw_shopping__shape_bg_product_card_dark
            override val textColorRes: Int = com.zendevia.uikit.R.color.fw__gnt_white
            override val textOriginalPriceColorRes: Int =
                R.color.fw_shopping__original_price_dark_theme
            override val imagePlaceholderBackgroundDrawableRes: Int =
                R.drawable.fw_shopping__product_placeholder_background_dark_theme
            override val imagePlaceholderTextColor: Int = com.zendevia.uikit.R.color.fw__gnt_off_white
        }

        private val lightThemedResources: ThemedResources = object : ThemedResources {
            override val backgroundDrawableRes: Int =
                R.drawable.fw_shopping__shape_bg_product_card_light
            override val textColorRes: Int = com.zendevia.uikit.R.color.fw__gray
            override val textOriginalPriceColorRes: Int =
                R.color.fw_shopping__original_price_light_theme
            override val imagePlaceholderBackgroundDrawableRes: Int =
                R.drawable.fw_shopping__product_placeholder_background_light_theme
            override val imagePlaceholderTextColor: Int = com.zendevia.uikit.R.color.fw__gray
        }

        /**
         * Hands back the shared instance, so getThemedResources(true) called twice yields the same
         * object.
         */
        fun getThemedResources(isDark: Boolean): ThemedResources {
            return if (isDark) {
                darkThemedResources
            } else {
                lightThemedResources
            }
        }
    }

    /**
     * Every member holds a resource ID, not a resolved value. imagePlaceholderTextColor is also
     * assigned an R.color ID, despite its name.
     */
    interface ThemedResources {
        val backgroundDrawableRes: Int
        val textColorRes: Int
        val textOriginalPriceColorRes: Int
        val imagePlaceholderBackgroundDrawableRes: Int
        val imagePlaceholderTextColor: Int
    }
}
