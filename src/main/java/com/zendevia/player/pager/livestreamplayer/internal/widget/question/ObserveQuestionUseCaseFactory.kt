/*
 * Creates an ObserveQuestionUseCase whenever it is invoked, taking its QuestionEventsRepository
 * from the DI module the factory was built with.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase

internal class ObserveQuestionUseCaseFactory(
    private val module: DiModule
) : (ParametersHolder) -> ObserveQuestionUseCase {
    override fun invoke(params: ParametersHolder): ObserveQuestionUseCase {
        // The repository is looked up again on every invocation with a fresh ParametersHolder, and
        // the params argument is not passed on.
        return ObserveQuestionUseCase(
            repository = module.provide<QuestionEventsRepository>(
                createKey("", QuestionEventsRepository::class.java),
                ParametersHolder()
            )
        )
    }
}
