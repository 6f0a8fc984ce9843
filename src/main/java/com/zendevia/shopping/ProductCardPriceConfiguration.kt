/*
 * Optional price display settings; both label fields take a ProductCardLabelConfiguration, and
 * every field defaults to null.
 */
package com.zendevia.shopping

data class ProductCardPriceConfiguration(
    val isHidden: Boolean? = null,
    val isPriceFirst: Boolean? = null,
    val priceLabel: ProductCardLabelConfiguration? = null,
    val originalPriceLabel: ProductCardLabelConfiguration? = null
)
