/*
 * Resolves a KeyboardUtils instance on demand from the component's scope, keyed by the qualifier
 * plus the class and passed the held parameters; a missing binding throws IllegalStateException
 * instead of returning null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.uikit.util.KeyboardUtils

class KeyboardUtilsLazyInject(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder,
) : Function0<Any> {

    override fun invoke(): Any {
        return component.scope.provideOrNull(
            createKey(
                qualifier,
                KeyboardUtils::class.java
            ),
            paramsHolder
        ) ?: error("No value found for type ${KeyboardUtils::class.java}")
    }
}
