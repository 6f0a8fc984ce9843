/*
 * Passes imageLoaderModule to the given DiScope's module call whenever this object is invoked.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule

internal object ImageLoaderDiModule : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        scope.module(imageLoaderModule)
    }
}
