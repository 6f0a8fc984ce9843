package com.zendevia.shopping.view.productcards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zendevia.analyticsevents.VideoInfo

/**
 * A product card the host draws itself ([com.zendevia.shopping.ProductCardsOptions.Custom]): the
 * SDK sizes it, binds each product to it and handles its clicks.
 */
abstract class FwProductCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(productCardDetails: ProductCardDetails, videoInfo: VideoInfo)
}

/** What a custom product card shows of a product: its first available unit's prices among them. */
data class ProductCardDetails(
    val productId: String,
    val productUnitId: String,
    val associatedUnits: List<UnitDetails>,
    val productSmallImageUrl: String?,
    val productName: String,
    val productPrice: Price?,
    val productPriceBeforeDiscount: Price?,
    val productDescription: String,
    val isProductAvailable: Boolean,
)

data class UnitDetails(
    val unitId: String,
    val price: Price,
    val priceBeforeDiscount: Price,
)

data class Price(
    val amount: Double?,
    val currencyCode: String,
)
