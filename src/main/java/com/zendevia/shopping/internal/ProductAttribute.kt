package com.zendevia.shopping.internal

import com.zendevia.common.product.ProductUnitOption

/**
 * One option of a product (a colour, a size): the values its units offer and the value chosen,
 * null while none is.
 */
internal data class ProductAttribute(
    val name: String,
    val values: Set<String>,
    val category: ProductUnitOption.CATEGORY,
    val value: String?,
) {
    fun withValue(value: String?): ProductAttribute = copy(value = value)

    companion object {
        fun withValue(attribute: ProductAttribute, value: String): ProductAttribute = attribute.withValue(value)
    }
}
