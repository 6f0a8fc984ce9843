/*
 * Resolves the TriviaGiveawayViewModel on demand from the component's scope using a key of the
 * qualifier and class plus the held parameters, throwing IllegalStateException when the scope
 * returns null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.ScopeComponent

class TriviaGiveawayViewModelLazyInject(
    private val component: ScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder,
) : Function0<Any> {

    override fun invoke(): Any {
        return component.scope.provideOrNull(
            createKey(
                qualifier,
                TriviaGiveawayViewModel::class.java
            ),
            paramsHolder
        ) ?: error("No value found for type ${TriviaGiveawayViewModel::class.java}")
    }
}
