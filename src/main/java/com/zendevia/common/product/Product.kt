/*
 * Holds one product's catalog data and derives call-to-action text and visibility from the custom
 * CTA fields. The translated custom title goes to the primary slot when hidePrimaryCTA is true and
 * to the secondary slot when it is false. A null flag or empty title fills neither slot.
 */
package com.zendevia.common.product

import java.io.Serializable

data class Product(
    val id: String?,
    val internalId: String,
    val name: String,
    val subtitle: String?,
    val currency: String,
    val description: String?,
    val attributeNames: List<String>,
    val units: List<ProductUnit>,
    val unitsImages: List<ProductImage?>,
    val images: List<ProductImage>,
    val mainProductImage: ProductImage?,
    val isInStock: Boolean = true,
    val isDisabled: Boolean = false,
    val hidePrice: Boolean,
    val businessStore: BusinessStore,

    val customCTATitleTranslation: String?,
    val hidePrimaryCTA: Boolean?,
    val customCTATarget: String?,
    val customCTAUrl: String?,
    val customCTATitle: String?,
    val hidden: Boolean?,
) : Serializable {

    /**
     * Computed once at construction from the constructor values, unlike the getter properties
     * below, which are evaluated on each access.
     */
    val primaryCTAText: String? =
        if (customCTATitleTranslation.isNullOrEmpty().not() && hidePrimaryCTA == true) {
            customCTATitleTranslation
        } else null

    val secondaryCTAText: String? =
        if (customCTATitleTranslation.isNullOrEmpty().not() && hidePrimaryCTA == false) {
            customCTATitleTranslation
        } else null

    /**
     * Both flags must allow it, so a product in stock but disabled is unavailable.
     */
    val isAvailable: Boolean
        get() = isInStock && isDisabled.not()

    val isCtaPrimaryVisible: Boolean
        get() = true

    /**
     * Repeats the condition behind secondaryCTAText, so it is true exactly when that text is
     * non-null.
     */
    val isCtaSecondaryVisible: Boolean
        get() = customCTATitleTranslation.isNullOrEmpty().not() && hidePrimaryCTA == false

    val isCustomCtaPrimary: Boolean
        get() = primaryCTAText.isNullOrEmpty().not()

    private companion object {
        const val serialVersionUID = 1L
    }
}
