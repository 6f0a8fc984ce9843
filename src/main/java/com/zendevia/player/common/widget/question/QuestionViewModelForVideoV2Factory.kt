/*
 * Implements ViewModelProvider.Factory for QuestionViewModelForVideoV2. It pulls the view model's
 * two use cases from the DI module it was constructed with, so every create call resolves them
 * again from that module.
 */
package com.zendevia.player.common.widget.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.common.widget.question.presentation.QuestionViewModelForVideoV2

class QuestionViewModelForVideoV2Factory(
    private val paramsHolder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val oquc: ObserveQuestionUseCase = module.provide(createKey("", ObserveQuestionUseCase::class.java), ParametersHolder())
        val sqauc: SendQuestionAnswerUseCase = module.provide(createKey("", SendQuestionAnswerUseCase::class.java), ParametersHolder())
        // modelClass is not consulted, and the result is always a QuestionViewModelForVideoV2. The
        // cast to T is unchecked because of erasure, so a mismatched request does not fail inside
        // this method.
        return QuestionViewModelForVideoV2(
            oquc,
            sqauc
        ) as T
    }
}
