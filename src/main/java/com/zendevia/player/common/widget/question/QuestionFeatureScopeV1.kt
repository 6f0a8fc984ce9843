/*
 * Builds the dependency scope for the version 1 question widget. Its one module registers the two
 * question use cases and a builder that turns a ParametersHolder into a
 * QuestionViewModelV1Factory. That factory is handed this same module, so creating the view model
 * resolves both use cases through the registrations below, keyed by class with an empty qualifier.
 */
package com.zendevia.player.common.widget.question

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.internal.log.PlayerLogger
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.common.widget.question.presentation.QuestionViewModelV1

internal fun questionFeatureScopeV1(): DiScope = scope {
    module {
        // Registered under the empty qualifier. QuestionViewModelV1Factory asks for exactly this
        // class and qualifier, so changing either one breaks view model creation.
        factoryProvide(ObserveQuestionUseCase::class.java, "") {
            val repository: QuestionEventsRepository = provide(
                createKey("", QuestionEventsRepository::class.java),
                ParametersHolder()
            )
            ObserveQuestionUseCase(repository)
        }

        factoryProvide(SendQuestionAnswerUseCase::class.java, "") {
            // Looked up under the feedElementId qualifier rather than the empty one, which keeps
            // it apart from any unqualified String binding.
            val feedElementId: String = provide(
                createKey("feedElementId", String::class.java),
                ParametersHolder()
            )
            val repository: QuestionEventsRepository = provide(
                createKey("", QuestionEventsRepository::class.java),
                ParametersHolder()
            )
            // Each lookup gets a new, empty ParametersHolder, so none of the caller's parameters
            // reach the repository or logger.
            val logger: PlayerLogger = provide(
                createKey("", PlayerLogger::class.java),
                ParametersHolder()
            )
            SendQuestionAnswerUseCase(feedElementId, repository, logger)
        }

        // Registers a ViewModelProvider.Factory builder for the view model
        factories[createKey("", QuestionViewModelV1::class.java)] = { paramsHolder: ParametersHolder ->
            QuestionViewModelV1Factory(paramsHolder, this)
        }
    }
}
