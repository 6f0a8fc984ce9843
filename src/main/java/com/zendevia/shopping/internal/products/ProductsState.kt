/*
 * Holds the list items the products screen shows.
 */
package com.zendevia.shopping.internal.products

internal data class ProductsState(
    val productsItems: List<ProductListItem>,
)
