/*
 * Registers the question widget's dependencies in a DI module. Both use cases are added through
 * factoryProvide with their factory classes. The view model instead gets a direct entry in
 * module.factories, which wraps the caller's ParametersHolder in a QuestionViewModelV2Factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewModelV2

internal object QuestionFeatureModuleInit : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {

        module.factoryProvide(ObserveQuestionUseCase::class.java, "", ObserveQuestionUseCaseFactory(module))
        module.factoryProvide(SendQuestionAnswerUseCase::class.java, "", SendQuestionAnswerUseCaseFactory(module))
        val key = createKey("", QuestionViewModelV2::class.java)
        // The stored lambda returns a ViewModelProvider.Factory, not the view model, so code that
        // resolves this key must call create on the result to get a QuestionViewModelV2.
        module.factories[key] = { paramsHolder: ParametersHolder ->
            QuestionViewModelV2Factory(paramsHolder, module)
        }
    }
}
