/*
 * Converts remote product data, with its units, option categories, prices and images, into the
 * domain Product. The public toProduct only delegates to a private extension that builds the
 * product and calls the unit and image extensions; prices go through productUnitMapper's
 * moneyMapper.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.product.BusinessStore
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.feed.internal.remote.model.ProductImageRemoteModel
import com.zendevia.feed.internal.remote.model.ProductRemoteModel
import com.zendevia.feed.internal.remote.model.ProductUnitRemoteModel
import com.zendevia.feed.internal.remote.model.UnitOptionCategoryRemoteModel

internal class ProductMapper(
    private val productUnitMapper: ItemMapper,
    private val productImageMapper: PlaylistMapper
) {

    fun toProduct(
        product: ProductRemoteModel
    ): Product = product.toProduct()

    /**
     * JvmName keeps this extension's JVM signature, toProduct taking a ProductRemoteModel, from
     * clashing with the public toProduct above.
     */
    @JvmName("remoteToProduct")
    private fun ProductRemoteModel.toProduct(): Product = Product(
        images = images.map {
            it.toProductImage()
        },
        units = units.map { productUnit ->
            productUnit.toProductUnit()
        },
        unitsImages = units.map {
            // One entry per unit, in unit order and null where a unit has no image, so index i
            // here matches units[i].
            it.image?.toProductImage()
        },
        id = externalId,
        mainProductImage = images.map {
            // The main image is the one with the lowest position; sortedWith is stable, so among
            // equal positions the earliest wins, e.g. positions 3, 1, 1 pick the first image with
            // 1. No images gives null.
            it.toProductImage()
        }.sortedWith { p0, p1 ->
            compareValues(p0.position, p1.position)
        }.firstOrNull(),
        internalId = id,
        name = name,
        subtitle = subtitle,
        currency = currency,
        description = description,
        businessStore = BusinessStore(
            id = businessStore.id,
            name = businessStore.name
        ),
        attributeNames = options,
        hidePrice = hidePrice,
        hidden = hidden,
        customCTATitleTranslation = customCTA?.titleTranslation,
        hidePrimaryCTA = customCTA?.hidePrimary,
        customCTATarget = customCTA?.target,
        customCTATitle = customCTA?.title,
        customCTAUrl = customCTA?.url
    )

    /**
     * A null unit name becomes an empty string, and a missing originalPrice stays null.
     */
    private fun ProductUnitRemoteModel.toProductUnit(): ProductUnit {
        return ProductUnit(
            externalId = externalId,
            id = id,
            name = name.orEmpty(),
            options = options.map {
                ProductUnitOption(
                    name = it.name,
                    value = it.value,
                    category = when (it.category) {
                        // No else branch, so a new remote category must be added here before this
                        // compiles.
                        UnitOptionCategoryRemoteModel.COLOR -> ProductUnitOption.CATEGORY.COLOR
                        UnitOptionCategoryRemoteModel.OTHER -> ProductUnitOption.CATEGORY.OTHER
                    }
                )
            },
            price = productUnitMapper.moneyMapper.toMoney(price),
            originalPrice = originalPrice?.let { productUnitMapper.moneyMapper.toMoney(it) },
            image = image?.let {
                // Built inline with the same three fields toProductImage copies; a missing unit
                // image stays null.
                ProductImage(
                    id = it.id,
                    position = it.position,
                    url = it.url
                )
            },
            url = url
        )
    }

    private fun ProductImageRemoteModel.toProductImage(): ProductImage {
        return ProductImage(
            id = id,
            position = position,
            url = url
        )
    }
}
