package com.zendevia.shopping.internal

import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ShoppingState

/**
 * Whether the product of [ShoppingState] has an available unit with the option [name] set to
 * [value] that also fits the viewer's other choices (options not chosen yet fit any value).
 */
internal class AvailabilityChecker(private val shoppingLogger: ShoppingLogger) {

    fun isAvailable(state: ShoppingState, name: String, value: String): Boolean =
        state.currentProduct.units.any { unit ->
            unit.isAvailable && unit.options.any { it.name == name && it.value == value } &&
                unit.options.filter { it.name != name }.all { option ->
                    val chosen = state.currentUserSelection.firstOrNull { it.name == option.name }?.value
                    chosen.isNullOrEmpty() || chosen == option.value
                }
        }
}
