/*
 * Creates the product-options view model for the Android ViewModelProvider from the theme flag and
 * three collaborators taken from the DI module.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.productoptions.ProductOptionsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateStore

internal class ProductOptionsViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val isForceLightTheme: Boolean,
    private val module: DiModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and every call returns a new ProductOptionsViewModel cast to T.
        // The state store, availability checker and ShoppingImpl are each looked up under the
        // empty qualifier with a fresh empty ParametersHolder.
        return ProductOptionsViewModel(
            isForceLightTheme = isForceLightTheme,
            shoppingStateStore = module.provide(createKey("", ShoppingStateStore::class.java), ParametersHolder()),
            availabilityChecker = module.provide(createKey("", AvailabilityChecker::class.java), ParametersHolder()),
            shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder())
        ) as T
    }
}
