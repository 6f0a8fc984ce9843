/*
 * Turns a livestream product record, read from JSON by Gson, into the shared Product model, and
 * resolves currency codes. toProduct converts the image list first and then each unit. Each unit
 * receives the raw record so it can use the product's currency and find its image by image_id. The
 * unit images are gathered in unit order, and the first image in the list becomes the main image.
 * Currency strings are upper-cased before the CurrencyCode lookup.
 */
package com.zendevia.channelconn.product

import com.google.gson.annotations.SerializedName
import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption

import java.util.Currency
import java.util.Locale

/**
 * Gson fills these fields by their JSON names. The vendor fields become the BusinessStore, and the
 * custom CTA fields pass through to Product unchanged.
 */
data class LivestreamProduct(
    @SerializedName(value = "product_ext_id")
    var productExtId: String? = null,
    @SerializedName(value = "id")
    var id: String,
    @SerializedName(value = "product_name")
    var productName: String,
    @SerializedName(value = "product_subtitle")
    var productSubtitle: String?,
    @SerializedName(value = "product_currency")
    var productCurrency: String,
    @SerializedName(value = "product_description")
    var productDescription: String? = null,
    @SerializedName(value = "product_options")
    var productOptions: List<String> = emptyList(),
    @SerializedName(value = "product_units")
    var productUnits: List<LivestreamProductUnit> = emptyList(),
    @SerializedName(value = "product_images")
    var productImages: List<LivestreamProductImage> = emptyList(),
    @SerializedName(value = "product_hide_price")
    val hidePrice: Boolean,
    @SerializedName(value = "vendor_id")
    val businessStoreId: String,
    @SerializedName(value = "vendor_name")
    val businessStoreName: String,
    @SerializedName(value = "custom_cta_title_translation")
    val customCTATitleTranslation: String?,
    @SerializedName(value = "hide_primary_cta")
    val hidePrimaryCTA: Boolean?,
    @SerializedName(value = "custom_cta_target")
    val customCTATarget: String?,
    @SerializedName(value = "custom_cta_url")
    val customCTAUrl: String?,
    @SerializedName(value = "custom_cta_title")
    val customCTATitle: String?,
    @SerializedName(value = "hidden")
    val hidden: Boolean?,
)

/**
 * The code is upper-cased and checked against CurrencyCode before Currency.getInstance, so "eur"
 * and "EUR" give the same symbol. The symbol text then depends on the locale passed in.
 */
fun LivestreamProduct.getCurrencySymbol(locale: Locale): String {
    val productCurrency = CurrencyCode.valueOf(productCurrency.uppercase()).name
    return Currency.getInstance(productCurrency).getSymbol(locale)
}

/**
 * The amount is kept as given, and only the currency string is upper-cased to pick the
 * CurrencyCode.
 */
fun Double.toMoney(productCurrency: String): Money {
    return Money(this, CurrencyCode.valueOf(productCurrency.uppercase()))
}

internal fun LivestreamProduct.toProduct(): Product {
    val productImages = productImages.map { it.toProductImage() }

    // Passing the raw record, not the converted images, lets each unit match its image_id against
    // the LivestreamProductImage list.
    val productUnits = productUnits.map { it.toProductUnit(this) }
    // The units' images, in unit order; a unit without an image keeps its slot as null.
    val variantImages = productUnits.map { it.image }
    // The main image is the first in list order, not the lowest imagePosition, and it is null when
    // there are no images.
    val image = productImages.firstOrNull()

    val businessStore = BusinessStore(businessStoreId, businessStoreName)
    // The external id (productExtId, possibly null) becomes id, and the record's own id becomes
    // internalId.
    return Product(
        id = productExtId,
        internalId = id,
        name = productName,
        subtitle = productSubtitle,
        currency = productCurrency,
        description = productDescription,
        attributeNames = productOptions,
        units = productUnits,
        unitsImages = variantImages,
        images = productImages,
        mainProductImage = image,
        businessStore = businessStore,
        hidePrice = hidePrice,
        customCTATitle = customCTATitle,
        hidePrimaryCTA = hidePrimaryCTA,
        customCTATarget = customCTATarget,
        customCTAUrl = customCTAUrl,
        customCTATitleTranslation = customCTATitleTranslation,
        hidden = hidden
    )
}

fun LivestreamProductImage.toProductImage(): ProductImage {
    return ProductImage(id, imageSrc, imagePosition)
}

fun LivestreamProductUnit.toProductUnit(product: LivestreamProduct): ProductUnit {
    // Units carry no currency of their own, so both prices use the product's currency.
    val price = unitPrice.toMoney(product.productCurrency)
    val originalPrice = unitOriginalPrice.toMoney(product.productCurrency)
    val unitOptions = unitOptionsV2.map { it.toProductUnitOptions() }
    // The unit's imageId is compared with each image's imageId, not its id. The first match wins,
    // and a missing imageId or no match gives null.
    val image = imageId?.let { id -> product.productImages.firstOrNull { it.imageId == id } }?.toProductImage()

    // A missing unit name becomes an empty name.
    return ProductUnit(
        externalId = unitExtId,
        id = id,
        name = unitName.orEmpty(),
        price = price,
        originalPrice = originalPrice,
        url = unitUrl,
        options = unitOptions,
        image = image
    )
}

/**
 * Every option gets category OTHER, whatever its name or value.
 */
fun LivestreamUnitOptions.toProductUnitOptions(): ProductUnitOption {
    return ProductUnitOption(name, value, ProductUnitOption.CATEGORY.OTHER)
}
