/*
 * Creates the products view model for the Android ViewModelProvider from the theme flag and three
 * collaborators resolved from the DI module.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.products.ProductsViewModel
import com.zendevia.shopping.internal.shared.ShoppingStateStore

internal class ProductsViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
    private val isForceLightTheme: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and a new ProductsViewModel is cast to T on every call. The
        // forced-light flag feeds the parameter named isLightTheme, and ShoppingImpl,
        // ShoppingStateStore and LocaleProvider come from the empty-qualifier bindings.
        return ProductsViewModel(
            isLightTheme = isForceLightTheme,
            shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder()),
            sharedViewModel = module.provide(createKey("", ShoppingStateStore::class.java), ParametersHolder()),
            localeProvider = module.provide(createKey("", LocaleProvider::class.java), ParametersHolder())
        ) as T
    }
}
