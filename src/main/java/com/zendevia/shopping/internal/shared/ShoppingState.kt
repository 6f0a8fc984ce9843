/*
 * Snapshot of the shopping sheet, holding its products, current product and the user's chosen
 * attributes. Its helpers find the unit that matches the choice and build a copy with one
 * attribute changed.
 */
package com.zendevia.shopping.internal.shared

import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.shopping.internal.ProductAttribute

internal data class ShoppingState(
    val productsList: List<Product>,
    val currentUserSelection: List<ProductAttribute>,
    val currentProduct: Product,
    val userIntentionAttribute: ProductAttribute?,
    val currentProductHasKeyMoment: Boolean,
    val onKeyMomentClicked: (() -> Unit)?,
    val highlightedProductIds: List<String>,
) {
    /**
     * Returns the first unit whose every option matches a non-empty selected value of the same
     * name. A unit with no options matches trivially.
     */
    fun findSelectedUnit(): ProductUnit? {
        return currentProduct.units.firstOrNull { unit ->
            unit.options.all { option ->
                val selectedAttribute = currentUserSelection.firstOrNull { it.name == option.name }
                !selectedAttribute?.value.isNullOrEmpty() && option.value == selectedAttribute?.value
            }
        }
    }

    /**
     * This only replaces an existing entry with the same name, so an attribute that is not already
     * in the selection is never added.
     */
    fun withAttribute(attribute: ProductAttribute, attributeValue: String): ShoppingState {
        val newAttribute = ProductAttribute.withValue(attribute, attributeValue)
        val newSelection = currentUserSelection.map {
            if (it.name == newAttribute.name) newAttribute else it
        }
        return copy(currentUserSelection = newSelection)
    }
}
