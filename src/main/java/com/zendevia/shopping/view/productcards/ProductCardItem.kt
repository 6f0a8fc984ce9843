package com.zendevia.shopping.view.productcards

/** A product card over a video: the product it shows and what a click on the card at a position does. */
interface ProductCardItem {
    val productId: String
    val onItemClick: (Int) -> Unit
}

/** A card the host draws itself ([FwProductCardView]) with the product's details. */
data class ProductCardItemCustom(
    val productCardDetails: ProductCardDetails,
    override val onItemClick: (Int) -> Unit,
) : ProductCardItem {
    override val productId: String get() = productCardDetails.productId
}
