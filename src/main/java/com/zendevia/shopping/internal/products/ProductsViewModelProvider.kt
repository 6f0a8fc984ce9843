/*
 * Gets ProductsViewModel from a ViewModelProvider owned by the fragment, using the factory that
 * summonFactory returns for the key and parameters.
 */
package com.zendevia.shopping.internal.products

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey

internal class ProductsViewModelProvider(
    val fragment: ScopeAwareFragment,
    val parameters: ParametersHolder,
) : () -> Any {

    override fun invoke(): Any {
        val key = createKey("", ProductsViewModel::class.java)
        return ViewModelProvider(
            fragment,
            fragment.summonFactory(key, parameters) as ViewModelProvider.Factory
        ).get(key.getViewModelKey(fragment.scope.scopeId), ProductsViewModel::class.java)
    }
}
