@file:JvmName("HighlightedItemV2Kt")

package com.zendevia.shopping.view.productcards

import com.zendevia.common.product.Product
import com.zendevia.shopping.internal.getPriceLabelsForLivestream
import com.zendevia.shopping.internal.getPriceLabelsForVideo
import java.util.Locale

/**
 * Differs from the video variant only in which price labels it computes. Both keep the source
 * product, which equality ignores.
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

internal fun Product.toHighlightedItemForVideo(locale: Locale): HighlightedItemV2 {
    // Price, original price and discount come from the video labelling rules. The id is always
    // internalId.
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
