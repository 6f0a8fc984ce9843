package com.zendevia.shopping.view

import com.zendevia.common.product.Product

/** A moment of the video that shows [product]; [onClicked] jumps to it. */
data class ProductKeyMoment(
    val product: Product,
    val onClicked: () -> Unit,
)
