package com.zendevia.shopping

/** The product details' link button (to the product's page): shown or not. */
class LinkButtonOptions(
    val isVisible: Boolean = true,
)
