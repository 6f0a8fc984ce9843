/*
 * Models the rows of the product details list as a sealed class, so a when over ProductDetailsItem
 * can cover every row type. Each row carries the product id. The colour fields are @ColorRes
 * resource ids that the view holders resolve through a Context when they bind, not colour values.
 * ProductDetailsState wraps the ordered list that is submitted to the adapter.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.annotation.ColorRes
import com.zendevia.common.product.ProductImage
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.productdetails.colorselector.ColorSelectorSection

/** What the product-details page shows, row by row. */
internal data class ProductDetailsState(val items: List<ProductDetailsItem>)

/** A row of the product-details page, of the product [id]. */
internal sealed class ProductDetailsItem {
    /**
     * The diff callback treats two rows as the same item only when their class and id match, plus
     * the option name for option rows, so rows of one product keep their views across states.
     */
    abstract val id: String
}

internal data class ImageCarouselItem(
    override val id: String,
    val images: List<ProductImage>,
    val currentlySelectedImagePosition: Int,
    val theme: ShoppingTheme,
    val hasKeyMoment: Boolean,
    val handleOpenKeyMomentClick: (() -> Unit)?,
) : ProductDetailsItem()

internal data class ProductInfoItem(
    override val id: String,
    val name: String,
    val price: String,
    val originalPrice: String,
    val discount: String?,
    val isProductLinkEnabled: Boolean,
    @ColorRes val arrowColor: Int,
    @ColorRes val priceOriginalTextColor: Int,
    val hidePrice: Boolean,
    val isOutOfStock: Boolean = false,
) : ProductDetailsItem()

internal data class ColorSectionItem(
    override val id: String,
    @ColorRes val dividerColor: Int,
    val colorSelectorSection: ColorSelectorSection,
) : ProductDetailsItem()

internal data class OptionsItem(
    override val id: String,
    val option: ProductAttribute,
    val optionName: String,
    val optionValue: String,
    val isSelected: Boolean,
    @ColorRes val dropShadow: Int,
) : ProductDetailsItem() {
    companion object {
        val darkStyle = R.color.fw_shopping__divider_color_dark_theme
        val lightStyle = R.color.fw_shopping__divider_color_light_theme
    }
}

internal data class DescriptionItem(
    override val id: String,
    val description: String,
    @ColorRes val descriptionTextColor: Int,
    @ColorRes val descriptionTitleColor: Int,
) : ProductDetailsItem()
