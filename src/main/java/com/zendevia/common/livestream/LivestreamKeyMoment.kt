/*
 * Ties a product to a span of stream offsets, with optional end and title.
 */
package com.zendevia.common.livestream

import com.zendevia.common.product.Product
import java.io.Serializable

data class LivestreamKeyMoment(
    val product: Product,
    val startOffset: Double,
    val endOffset: Double?,
    val title: String?
) : Serializable {
    companion object {
        /**
         * A fixed ID keeps serialized instances readable after compatible class edits.
         */
        private const val serialVersionUID: Long = 1
    }
}
