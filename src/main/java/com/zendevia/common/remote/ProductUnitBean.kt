/*
 * Maps the ads API's product unit JSON to the local ProductUnit. Both prices are put in the
 * product's currency, and the unit's image is found in the product's image list by id.
 */
package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption

/** A purchasable variant of an ad's product as the ads API sends it; prices are in the product's currency. */
data class ProductUnitBean(
    @SerializedName("id") val id: String,
    @SerializedName("unit_ext_id") val externalId: String?,
    @SerializedName("unit_name") val name: String,
    @SerializedName("unit_options") val options: List<ProductUnitOption> = emptyList(),
    @SerializedName("unit_price") val price: Double,
    @SerializedName("unit_original_price") val originalPrice: Double?,
    @SerializedName("unit_image_id") val imageId: String?,
    @SerializedName("unit_url") val url: String?,
) {
    companion object {
        /** The unit's image is the product image of [imageId] among [images]. */
        fun convertToLocalModel(unitBean: ProductUnitBean, currency: String, images: List<ProductImageBean>): ProductUnit {
            // Uppercases first because enum valueOf is case-sensitive, so "usd" gives USD. A code
            // missing from CurrencyCode makes valueOf throw, failing the whole conversion.
            val currencyCode = CurrencyCode.valueOf(currency.uppercase())
            // The first image whose id equals imageId wins, and a null or unmatched imageId gives
            // no image. A null original price stays null rather than becoming Money.
            return ProductUnit(
                externalId = unitBean.externalId,
                id = unitBean.id,
                name = unitBean.name,
                options = unitBean.options,
                price = Money(unitBean.price, currencyCode),
                originalPrice = unitBean.originalPrice?.let { Money(it, currencyCode) },
                image = images.firstOrNull { it.id == unitBean.imageId }?.let { ProductImageBean.convertToLocalModel(it) },
                url = unitBean.url,
            )
        }
    }
}
