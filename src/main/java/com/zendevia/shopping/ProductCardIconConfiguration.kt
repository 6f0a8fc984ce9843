/*
 * Carries one optional corner radius, null by default, as an immutable data class.
 */
package com.zendevia.shopping

public data class ProductCardIconConfiguration(
    val cornerRadius: Int? = null
)
