/*
 * Creates an ObserveQuestionUseCase around the QuestionEventsRepository resolved from the module;
 * no implementation is chosen here.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase

internal class ObserveQuestionUseCaseFactory(
    private val diModule: DiModule
) : (ParametersHolder) -> ObserveQuestionUseCase {

    /**
     * Each call repeats the lookup with a new ParametersHolder and leaves its own argument unused.
     */
    override fun invoke(it: ParametersHolder): ObserveQuestionUseCase {
        return ObserveQuestionUseCase(
            repository = diModule.provide(
                createKey("", QuestionEventsRepository::class.java),
                ParametersHolder()
            )
        )
    }
}
