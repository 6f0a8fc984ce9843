/*
 * Resolves an ImageLoader from the component's scope with the given parameters. If the scope
 * returns null, it throws IllegalStateException naming the class. The result is typed Any, so
 * callers must cast it.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.imageloading.ImageLoader

internal class ImageLoaderProvider(
    val component: ScopeComponent,
    val parameters: ParametersHolder,
) : () -> Any {

    override fun invoke(): Any {
        return component.scope.provideOrNull(createKey("", ImageLoader::class.java), parameters) ?: throw IllegalStateException("No value found for type ${ImageLoader::class.java}")
    }
}
