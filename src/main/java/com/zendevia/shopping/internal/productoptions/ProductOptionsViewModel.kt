package com.zendevia.shopping.internal.productoptions

import androidx.lifecycle.ViewModel
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.shared.ShoppingStateStore

/**
 * The view model of the product-options page (the values of the option the viewer picked), made
 * by the shopping scope's factory; the page itself (ProductOptionsFragment) is not in this source.
 */
internal class ProductOptionsViewModel(
    val isForceLightTheme: Boolean,
    val shoppingStateStore: ShoppingStateStore,
    val availabilityChecker: AvailabilityChecker,
    val shoppingImpl: ShoppingImpl,
) : ViewModel()
