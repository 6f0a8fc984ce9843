/*
 * Sets up the link feature's DI scope. Each request for ObserveLinkUseCase builds one from the
 * scope's LinkEventsRepository. A lookup for LinkViewModel resolves to a LinkViewModelFactory
 * instead of a view model. linkFeatureScope wraps this setup in a DiScope for callers.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation.LinkViewModel

internal object LinkFeatureScopeLambda : (DiScope) -> Unit {

    override fun invoke(scope: DiScope) {
        scope.module {
            factoryProvide(ObserveLinkUseCase::class.java, "") {
                ObserveLinkUseCase(
                    linkEventsRepository = provide(
                        createKey("", LinkEventsRepository::class.java),
                        ParametersHolder()
                    )
                )

            }

            // The view model is created through a factory registered under its key
            val key = createKey("", LinkViewModel::class.java)
            // The factories map is written directly rather than through factoryProvide. The lookup
            // therefore yields a ViewModelProvider.Factory bound to this module and the caller's
            // parameters.
            factories[key] = { paramsHolder: ParametersHolder -> LinkViewModelFactory(paramsHolder, this) }
        }
    }
}

/** The link view's scope. */
internal fun linkFeatureScope(): DiScope = scope(LinkFeatureScopeLambda)
