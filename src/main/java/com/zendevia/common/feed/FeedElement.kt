/*
 * Defines the shared, serializable shape of a feed entry; being sealed, its subtypes are fixed, so
 * extension code can branch on them exhaustively.
 */
package com.zendevia.common.feed

import com.zendevia.common.product.Product
import java.io.Serializable

sealed interface FeedElement : Serializable {
    val id: String
    val playbackUrl: String?
    val posterId: String?
    val posterUrl: String?
    val requiresAccessCode: Boolean
    val channelId: String?
    val variant: String?
    val logo: String?
    val caption: String
    val feedResource: FeedResource?
    val products: List<Product>
    /**
     * Both dimensions are nullable, so callers must handle elements of unknown size.
     */
    val width: Int?
    val height: Int?
    val shareUrl: String?

    val isFrameless: Boolean
    fun isVerticalAspectRatio(): Boolean

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
