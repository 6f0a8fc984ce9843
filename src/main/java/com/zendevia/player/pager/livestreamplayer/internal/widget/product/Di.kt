/*
 * Builds the DI scope for the highlighted products widget from the image loader module and one
 * module. That module registers a single view model factory, chosen by player version, under an
 * empty qualifier. Each factory lambda passes the module receiver as this, so created factories
 * resolve their dependencies from that module.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product

import androidx.lifecycle.ViewModelProvider

import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.firework.imageLoaderModule
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModel
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsViewModelV2

internal fun highlightedProductsScope(
    version: LivestreamPlayerVersion = LivestreamPlayerVersion.V1
): DiScope = scope {
    module(imageLoaderModule)

    module {
        val key: Key
        val factory: (ParametersHolder) -> ViewModelProvider.Factory
        // Every version other than V2, including the default V1, falls to the else branch and
        // registers the V1 view model.
        if (version == LivestreamPlayerVersion.V2) {
            key = createKey("", HighlightProductsViewModelV2::class.java)
            factory = { paramsHolder -> HighlightProductsV2Factory(paramsHolder, this) }
        } else {
            key = createKey("", HighlightProductsViewModel::class.java)
            factory = { paramsHolder -> HighlightProductsV1Factory(paramsHolder, this) }
        }
        // Only the view model matching the player version is registered
        factories[key] = factory
    }
}
