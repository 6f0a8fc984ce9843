package com.zendevia.channelconn.product

import com.google.gson.annotations.SerializedName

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
