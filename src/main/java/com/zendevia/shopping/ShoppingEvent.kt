package com.zendevia.shopping

import com.zendevia.common.product.Product

/** What the viewer saw or did in the shopping views of a video. */
sealed class ShoppingEvent {
    data class ProductListImpression(val productList: List<Product>) : ShoppingEvent()
    data class HighLightProductCardImpression(val product: Product) : ShoppingEvent()
    data class ProductCardImpression(val product: Product) : ShoppingEvent()
}
