/*
 * Resolves a RecyclerViewItemsImpressionsTracker from the component's scope with the stored
 * parameters. The result is returned as Any, so callers must cast it. If the scope returns null,
 * it throws IllegalStateException naming the tracker class.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker

internal class ImpressionsTrackerProvider(
    val component: ScopeComponent,
    val parameters: ParametersHolder,
) : () -> Any {

    override fun invoke(): Any {
        return component.scope.provideOrNull(createKey("", RecyclerViewItemsImpressionsTracker::class.java), parameters) ?: throw IllegalStateException("No value found for type ${RecyclerViewItemsImpressionsTracker::class.java}")
    }
}
