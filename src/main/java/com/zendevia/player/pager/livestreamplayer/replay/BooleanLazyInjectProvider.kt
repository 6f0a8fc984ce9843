/*
 * Resolves a Boolean from the component's scope each time it is invoked, so the lookup waits until
 * a caller needs the value.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class BooleanLazyInjectProvider(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val holder: ParametersHolder,
) : () -> Any {
    override fun invoke(): Any {
        // The key uses the boxed java.lang.Boolean class, not the primitive boolean type.
        val key = createKey(qualifier, Boolean::class.javaObjectType)

        // A missing binding throws IllegalStateException instead of returning null.
        return component.scope.provideOrNull(key, holder)
            ?: error("No value found for type ${Boolean::class.javaObjectType}")
    }
}
