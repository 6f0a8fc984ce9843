/*
 * Builds the bottom-sheet view model for the Android ViewModelProvider. It takes its three
 * collaborators from the DI module and adds the theme flag given at construction.
 */
package com.zendevia.shopping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.bottomsheet.BottomSheetViewModel
import com.zendevia.shopping.internal.log.ShoppingLogger
import com.zendevia.shopping.internal.shared.ShoppingStateStore

internal class BottomSheetViewModelFactory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule,
    private val isForceLightTheme: Boolean
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, and every call returns a new BottomSheetViewModel cast to T,
        // so this factory belongs only under the BottomSheetViewModel key. Each dependency is
        // fetched under the empty qualifier with a fresh empty ParametersHolder.
        return BottomSheetViewModel(
            forceLightTheme = isForceLightTheme,
            shoppingSharedViewModel = module.provide(createKey("", ShoppingStateStore::class.java), ParametersHolder()),
            logger = module.provide(createKey("", ShoppingLogger::class.java), ParametersHolder()),
            shoppingImpl = module.provide(createKey("", ShoppingImpl::class.java), ParametersHolder())
        ) as T
    }
}
