/*
 * Creates the product-details view model for the Android ViewModelProvider. It combines the theme
 * flag held at construction with five collaborators resolved from the DI module.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.productdetails.ProductDetailsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateStore

internal class ProductDetailsViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
    private val isForceLightTheme: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and each call constructs a new ProductDetailsViewModel cast to T,
        // so this factory must be registered only under that view model's key. All five lookups
        // use the empty qualifier and a fresh empty ParametersHolder, and LocaleProvider must also
        // be resolvable from the module.
        return ProductDetailsViewModel(
            forceLightTheme = isForceLightTheme,
            sharedViewModel = module.provide(createKey("", ShoppingStateStore::class.java), ParametersHolder()),
            availabilityChecker = module.provide(createKey("", AvailabilityChecker::class.java), ParametersHolder()),
            browserLauncher = module.provide(createKey("", BrowserLauncher::class.java), ParametersHolder()),
            shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
        ) as T
    }
}
