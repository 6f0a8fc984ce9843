/*
 * Creates a SendQuestionAnswerUseCase whenever it is invoked. It resolves a feed element id
 * string, the question events repository and the player logger from the DI module the factory was
 * built with.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase

internal class SendQuestionAnswerUseCaseFactory(
    private val module: DiModule
) : (ParametersHolder) -> SendQuestionAnswerUseCase {
    override fun invoke(params: ParametersHolder): SendQuestionAnswerUseCase {
        return SendQuestionAnswerUseCase(
            feedElementId = module.provide(createKey("feedElementId", String::class.java), ParametersHolder()),
            repository = module.provide(createKey("", QuestionEventsRepository::class.java), ParametersHolder()),
            logger = module.provide(createKey("", PlayerLogger::class.java), ParametersHolder())
        )
    }
}
