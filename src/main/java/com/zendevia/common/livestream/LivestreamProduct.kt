/*
 * Internal wrapper holding only a product's string id, visible within this module.
 */
package com.zendevia.common.livestream

internal data class LivestreamProduct(
    val id: String
)
