/*
 * Turns a Product into a display item for a highlighted product card, with its price labels worked
 * out for either a livestream or a video context in a given locale. Both extension functions copy
 * the same product fields and differ only in which price-label helper they call. The resulting
 * data class keeps the source product alongside the display strings.
 */
package com.zendevia.shopping.view.productcards

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.getPriceLabelsForLivestream
import com.zendevia.shopping.internal.getPriceLabelsForVideo
import java.util.Locale

data class HighlightedItemV2(
    val id: String,
    val url: String?,
    val name: String,
    val price: String?,
    val originalPrice: String?,
    val discount: String?,
    val isAvailable: Boolean,
    val hidePrice: Boolean,
    val product: Product,
) {
    // The product itself is left out of equality and hashing; only the displayed fields count.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes rather than using an is-check means a subclass instance never
        // equals this one. A null other gives a null class, which also returns false.
        if (HighlightedItemV2::class.java != other?.javaClass) return false
        other as HighlightedItemV2
        return id == other.id &&
            url == other.url &&
            name == other.name &&
            price == other.price &&
            originalPrice == other.originalPrice &&
            discount == other.discount &&
            isAvailable == other.isAvailable &&
            hidePrice == other.hidePrice
    }

    /**
     * The hash mixes the same eight fields that equals compares, so items that are equal also hash
     * equal. Each null field adds 0 before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (originalPrice?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + hidePrice.hashCode()
        return result
    }
}

/**
 * The url is null when the product has no main image. The price, original price and discount come
 * from the livestream label rules for this locale.
 */
internal fun Product.toHighlightedItemForLivestream(locale: Locale): HighlightedItemV2 {
    val labels = getPriceLabelsForLivestream(locale)
    return HighlightedItemV2(
        id = internalId,
        url = this.mainProductImage?.url,
        name = name,
        price = labels.price,
        originalPrice = labels.originalPrice,
        discount = labels.discount,
        isAvailable = isAvailable,
        hidePrice = hidePrice,
        product = this,
    )
}

/**
 * This builds the same fields as the livestream version, but its price, original price and
 * discount come from the video label rules.
 */
internal fun Product.toHighlightedItemForVideo(locale: Locale): HighlightedItemV2 {
    val labels = getPriceLabelsForVideo(locale)
    return HighlightedItemV2(
        id = internalId,
        url = this.mainProductImage?.url,
        name = name,
        price = labels.price,
        originalPrice = labels.originalPrice,
        discount = labels.discount,
        isAvailable = isAvailable,
        hidePrice = hidePrice,
        product = this,
    )
}
