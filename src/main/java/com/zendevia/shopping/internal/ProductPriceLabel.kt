package com.zendevia.shopping.internal

/** A product's price as shown: the price (or range), the price before a discount and the discount. */
internal class ProductPriceLabel(
    formattedPrice: String?,
    formattedOriginalPrice: String?,
    val discount: String?,
) {
    val price: String? = formattedPrice
    val originalPrice: String? = formattedOriginalPrice
}
