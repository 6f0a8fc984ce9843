/*
 * Lets the Android ViewModelProvider create QuestionViewModelV2. Its dependencies are resolved
 * from the DI module only when create runs, not when the factory is built: video info, both
 * question use cases and the livestream implementation.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.widget.question.domain.usecase.ObserveQuestionUseCase
import com.zendevia.player.common.widget.question.domain.usecase.SendQuestionAnswerUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation.QuestionViewModelV2

internal class QuestionViewModelV2Factory(
    private val paramsHolder: ParametersHolder,
    private val thisModule: DiModule,
) : ViewModelProvider.Factory {
    /**
     * The result is a QuestionViewModelV2 whatever modelClass is requested. Each dependency is
     * resolved with a fresh ParametersHolder, and the use cases come from the factories
     * QuestionFeatureModuleInit registers under the same keys. Because lookup happens here,
     * registrations added to the module after this factory is built are still used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return QuestionViewModelV2(
            videoInfo = thisModule.provide(createKey("", VideoInfo::class.java), ParametersHolder()),
            observeQuestionUseCase = thisModule.provide(
                createKey("", ObserveQuestionUseCase::class.java),
                ParametersHolder()
            ),
            sendQuestionAnswerUseCase = thisModule.provide(
                createKey("", SendQuestionAnswerUseCase::class.java),
                ParametersHolder()
            ),
            livestreamImpl = thisModule.provide(createKey("", LivestreamImpl::class.java), ParametersHolder())
        ) as T
    }
}
