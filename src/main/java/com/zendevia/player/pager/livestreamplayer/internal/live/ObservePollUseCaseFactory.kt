/*
 * Builds an ObservePollUseCase around the PollEventsRepository bound in the module, resolving it
 * again on each call and ignoring the parameters it is given.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.usecase.ObservePollUseCase

internal class ObservePollUseCaseFactory(private val diModule: DiModule) : (ParametersHolder) -> ObservePollUseCase {
    override fun invoke(it: ParametersHolder): ObservePollUseCase = ObservePollUseCase(
            diModule.provide(createKey("", PollEventsRepository::class.java), ParametersHolder())
    )
}
