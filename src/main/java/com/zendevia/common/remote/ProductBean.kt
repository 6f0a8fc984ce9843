/*
 * Holds a product as decoded from remote JSON and turns it into the app's Product model. Gson
 * fills each property from the JSON key named in its SerializedName annotation, and
 * convertToLocalModel then builds images, units, a cover image and a business store from the bean.
 * Each unit is converted with the parent's currency and raw image list.
 */
package com.zendevia.common.remote

import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.google.gson.annotations.SerializedName

data class ProductBean(
    @SerializedName("product_currency")
    val currency: String,
    @SerializedName("product_description")
    val description: String?,
    @SerializedName("product_ext_id")
    val externalId: String?,
    @SerializedName("product_hide_price")
    val hidePrice: Boolean,
    @SerializedName("id")
    val id: String,
    @SerializedName("product_name")
    val name: String,
    @SerializedName("product_subtitle")
    val subtitle: String?,
    @SerializedName("product_options")
    val options: List<String> = emptyList(),
    @SerializedName("product_images")
    val images: List<ProductImageBean> = emptyList(),
    @SerializedName("product_units")
    val units: List<ProductUnitBean> = emptyList(),
    @SerializedName("business_store_id")
    val bizStoreId: String?,
    @SerializedName("business_store_name")
    val bizStoreName: String?,
    @SerializedName("custom_cta_title_translation")
    val customCTATitleTranslation: String?,
    @SerializedName("hide_primary_cta")
    val hidePrimaryCTA: Boolean?,
    @SerializedName("custom_cta_target")
    val customCTATarget: String?,
    @SerializedName("custom_cta_url")
    val customCTAUrl: String?,
    @SerializedName("custom_cta_title")
    val customCTATitle: String?,
    @SerializedName("hidden")
    val hidden: Boolean?,
) {
    companion object {
        /**
         * The input bean is only read; a new Product is built from it.
         */
        fun convertToLocalModel(productBean: ProductBean): Product {
            val productImages: List<ProductImage> = productBean.images.map {
                ProductImageBean.convertToLocalModel(it)
            }
            val productUnits: List<ProductUnit> = productBean.units.map {
                // The unconverted image beans are passed, not productImages, so unit conversion
                // gets the same raw list the product was decoded with.
                ProductUnitBean.convertToLocalModel(it, productBean.currency, productBean.images)
            }
            // Collect the image of each unit
            val unitImages = productUnits.map { it.image }
            // sortedBy is stable, so images with equal position keep their JSON order; positions
            // 3, 1, 2 give the position-1 image first.
            val sortedImages = productImages.sortedBy { it.position }
            // Null when the product has no images.
            val image = sortedImages.firstOrNull()
            // A missing store id or name becomes an empty string, so a BusinessStore is always
            // built.
            val bizStore = BusinessStore(productBean.bizStoreId ?: "", productBean.bizStoreName ?: "")
            // The first eleven arguments are positional, so their order must match Product's
            // parameter order.
            return Product(
                productBean.externalId,
                productBean.id,
                productBean.name,
                productBean.subtitle,
                productBean.currency,
                productBean.description,
                productBean.options,
                productUnits,
                unitImages,
                productImages,
                image,
                hidePrice = productBean.hidePrice,
                businessStore = bizStore,
                customCTATitleTranslation = productBean.customCTATitleTranslation,
                hidePrimaryCTA = productBean.hidePrimaryCTA,
                customCTATarget = productBean.customCTATarget,
                customCTAUrl = productBean.customCTAUrl,
                customCTATitle = productBean.customCTATitle,
                hidden = productBean.hidden,
            )
        }
    }
}
