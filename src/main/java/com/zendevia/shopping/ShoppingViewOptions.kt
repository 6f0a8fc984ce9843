package com.zendevia.shopping

/** How the shopping views look: their theme, the product cards over a video and the product details. */
data class ShoppingViewOptions(
    val theme: ShoppingTheme = ShoppingTheme.DARK,
    val productCardsOptions: ProductCardsOptions = ProductCardsOptions.Default(),
    val productDetailsOptions: ProductDetailsOptions = ProductDetailsOptions(),
)
