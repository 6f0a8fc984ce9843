/*
 * Defines a hydration contract in which callers edit a product by id through a builder lambda and
 * then collect the finished products with completeHydration. ProductBuilder holds one Product and
 * replaces it with a modified copy on every call, returning itself so calls chain. Its methods
 * treat units and unitsImages as parallel lists, with unitsImages[i] read as the image of units[i]
 * and null for a unit without one, while images holds the distinct images those slots point at
 * plus the main image. ProductVariantBuilder edits one unit together with a snapshot of the
 * product, and variant() writes the unit, unitsImages and images back.
 */
package com.zendevia.shopping

import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption

interface ProductHydrator {

    /**
     * builderBlock runs with a ProductBuilder as receiver and must return a builder; every builder
     * method returns itself via apply, so a chain such as name(...).isAvailable(...) satisfies
     * that.
     */
    fun hydrate(productId: String, builderBlock: ProductBuilder.() -> ProductBuilder)

    fun completeHydration(): List<Product>

    /**
     * product is the builder's only state; each method swaps it for a copy with the change
     * applied.
     */
    class ProductBuilder(internal var product: Product) {

        fun name(name: String): ProductBuilder = apply {
            product = product.copy(name = name)
        }

        fun isAvailable(isAvailable: Boolean): ProductBuilder = apply {
            product = product.copy(isInStock = isAvailable)
        }

        fun description(description: String): ProductBuilder = apply {
            product = product.copy(description = description)
        }

        fun addVariant(variant: ProductUnit): ProductBuilder = apply {
            // An image whose url is already in images is reused, so two variants with the same url
            // share one ProductImage. A new one takes position unitsImages.size + 1; with two
            // variants already added, it gets position 3.
            val productImage: ProductImage? = variant.image
                ?.let { image ->
                    product.images.find { it.url == image.url } ?: run {
                        ProductImage(url = image.url, position = product.unitsImages.size + 1)
                            .also { productImage ->
                                product = product.copy(images = product.images + productImage)
                            }
                    }
                }
            // The slot is appended even when productImage is null, so unitsImages gains exactly
            // one entry per added unit and stays aligned with units.
            product = product.copy(unitsImages = product.unitsImages + productImage)
            // The stored unit points at the shared ProductImage, not the image it was passed with,
            // so the unit and its slot hold the same instance.
            product = variant
                .copy(image = productImage)
                .let { newUnit ->
                    product.copy(units = product.units + newUnit)
                }
        }

        fun replaceVariants(variants: List<ProductUnit>) = apply {
            // Clearing first leaves only the main image, so new images are numbered from 1; with
            // urls a, a, b the first two variants share a at position 1 and the third gets b at
            // position 2.
            clearVariants()
            // Maps each url to its resolved image, so repeated urls across the given variants
            // resolve to one ProductImage.
            val images = mutableMapOf<String, ProductImage?>()
            variants.forEach { unit ->
                unit.image?.let { image ->
                    if (images[image.url] == null) {
                        // A url that matches an image still in images after clearing reuses it and
                        // does not advance the position count.
                        val img = product.images.find { it.url == image.url } ?: run {
                            ProductImage(image.url, product.unitsImages.size + 1).also {
                                product = product.copy(
                                    images = product.images + it,
                                    unitsImages = product.unitsImages + it
                                )
                            }
                        }
                        images[image.url] = img
                    }
                }
            }
            val variantUnits = variants.map { unit ->
                unit.copy(image = images[unit.image?.url])
            }
            // unitsImages is rebuilt from the final units, replacing the entries appended in the
            // loop; units without an image look up a null url and get a null slot.
            product = product.copy(
                units = variantUnits,
                unitsImages = variantUnits.map { it.image }
            )
        }

        fun removeVariant(id: String): ProductBuilder = apply {
            // An unknown id gives index -1, but find below then returns null, so only the
            // unchanged filtered list is written back.
            val index = product.units.indexOfFirst { it.id == id }
            // filterNot drops every unit with this id, while index and find address only the first
            // match.
            val updatedUnits = product.units.filterNot { it.id == id }
            var areImagesUpdated = false
            product.units.find { it.id == id }
                ?.image
                ?.let { image ->
                    val newUnitsImages = product.unitsImages.toMutableList()
                        .also { imgs -> imgs.removeAt(index) }
                    // Counts remaining slots that still point at the removed image; with two units
                    // sharing an image, removing one leaves a count of 1 and the image stays in
                    // images.
                    val usages =
                        newUnitsImages.fold(0) { acc, curr ->
                            if (curr?.id == image.id) acc + 1 else acc
                        }
                    val updatedImages = if (usages == 0) {
                        product.images.filterNot { it.id == image.id }
                    } else {
                        product.images
                    }
                    product = product.copy(
                        units = updatedUnits,
                        unitsImages = newUnitsImages,
                        images = updatedImages
                    )
                    areImagesUpdated = true
                }

            // If image for a variant not found then only update units
            if (!areImagesUpdated) {
                updateUnitsOnly(updatedUnits)
            }
        }

        private fun updateUnitsOnly(updatedUnits: List<ProductUnit>) {
            product = product.copy(units = updatedUnits)
        }

        fun variant(
            id: String,
            builderBlock: ProductVariantBuilder.() -> ProductVariantBuilder
        ): ProductBuilder = apply {
            // An unknown id leaves the product unchanged and builderBlock never runs.
            product.units.find { it.id == id }
                ?.let { unit ->
                    val index = product.units.indexOfFirst { it.id == id }
                    // The variant builder receives the current product so imageUrl can edit
                    // unitsImages and images; only those two fields and the unit are copied back
                    // below.
                    val variantBuilder = ProductVariantBuilder(unit, product)
                        .builderBlock()
                    val updatedUnit = variantBuilder.productUnit
                    val updatedProduct = variantBuilder.product

                    // apply changes
                    product = product.copy(
                        units = product.units
                            .toMutableList()
                            .also { it[index] = updatedUnit },
                        unitsImages = updatedProduct.unitsImages,
                        images = updatedProduct.images
                    )
                }
        }

        fun clearVariants() = apply {
            // images keeps only entries whose id equals the main image's id, so the main image
            // survives while variant images are dropped.
            product = product.copy(
                units = listOf(),
                unitsImages = listOf(),
                images = product.images.filter { it.id == product.mainProductImage?.id }
            )
        }

        fun allowedVariantOptions(options: List<String>): ProductBuilder = apply {
            product = product.copy(attributeNames = options)
        }
    }

    /**
     * productUnit must be present in product.units with a matching unitsImages slot, because
     * imageUrl writes unitsImages at that unit's index.
     */
    class ProductVariantBuilder(
        internal var productUnit: ProductUnit,
        internal var product: Product
    ) {

        fun imageUrl(url: String): ProductVariantBuilder = apply {
            val index = product.units.indexOfFirst { it.id == productUnit.id }
            productUnit.image
                ?.let { image ->
                    val matchesMainImage = product.mainProductImage?.id == image.id
                    // A new image is made on each call, even for a url already in images, at
                    // position unitsImages.size + 1; with three slots it gets position 4.
                    val updatedImage = ProductImage(url, product.unitsImages.size + 1)
                    val newUnitsImages = product.unitsImages
                        .toMutableList()
                        .also { it[index] = updatedImage }

                    // The old image is dropped only when no unit and not the main image still use it
                    val shouldRemoveFromImages =
                        newUnitsImages.any { it?.id == image.id }
                            .not() &&
                            matchesMainImage.not()
                    // When another unit or the main image still uses the old image, it stays in
                    // images alongside the new one.
                    val newImages = product.images
                        .toMutableList()
                        .apply {
                            if (shouldRemoveFromImages) {
                                removeAll { it.id == image.id }
                            }
                            add(updatedImage)
                        }

                    product = product.copy(
                        unitsImages = newUnitsImages,
                        images = newImages
                    )
                    productUnit = productUnit.copy(image = updatedImage)
                } ?: run {
                // A unit without an image fills its existing slot at index rather than appending,
                // so unitsImages keeps the same length as units.
                val image = ProductImage(url, product.unitsImages.size + 1)
                productUnit = productUnit.copy(image = image)
                product = product.copy(
                    unitsImages = product.unitsImages
                        .toMutableList()
                        .also { it[index] = image },
                    images = product.images + image
                )
            }
        }

        fun name(name: String) = apply {
            productUnit = productUnit.copy(name = name)
        }

        fun isAvailable(isAvailable: Boolean) = apply {
            productUnit = productUnit.copy(isAvailable = isAvailable)
        }

        /**
         * originalPrice changes only when already set; a later originalPrice call builds Money in
         * the price's current currency, so calling currency before or after it yields the same
         * currencies.
         */
        fun currency(currencyCode: CurrencyCode) = apply {
            productUnit = productUnit.copy(
                price = productUnit.price.copy(currencyCode = currencyCode),
                originalPrice = productUnit.originalPrice?.copy(currencyCode = currencyCode)
            )
        }

        /**
         * copy(price) replaces Money's first field; with no original price yet, a new Money takes
         * the current price's currency.
         */
        fun originalPrice(price: Double) = apply {
            productUnit = productUnit.copy(
                originalPrice = productUnit.originalPrice?.copy(price) ?: Money(
                    price,
                    productUnit.price.currencyCode
                )
            )
        }

        fun price(price: Double) = apply {
            productUnit = productUnit.copy(
                price = productUnit.price.copy(price)
            )
        }

        fun url(url: String) = apply {
            productUnit = productUnit.copy(url = url)
        }

        fun unitOptions(options: List<ProductUnitOption>) = apply {
            productUnit = productUnit.copy(options = options)
        }
    }
}
