/*
 * Builds a StoryBlockViewModel for ViewModelProvider by resolving its feed repository, error
 * reporter, shared player view model and commander from the DI module when create runs.
 */
package com.zendevia.storyblock.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.error.FwErrorReporter
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.storyblock.StoryBlockCommander

internal class StoryBlockViewModelFactory(
    holder: ParametersHolder,
    private val module: DiModule
) : ViewModelProvider.Factory {

    /**
     * Each dependency is looked up with an empty qualifier and a new ParametersHolder with no
     * arguments; modelClass is not consulted, and the built model is returned through an unchecked
     * cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = StoryBlockViewModel(
            feedRepository = module.provide(
                createKey("", FeedRepository::class.java),
                ParametersHolder()
            ),
            fwErrorReporter = module.provide(
                createKey("", FwErrorReporter::class.java),
                ParametersHolder()
            ),
            sharedViewModel = module.provide(
                createKey("", PlayerSharedViewModel::class.java),
                ParametersHolder()
            ),
            commander = module.provide(
                createKey("", StoryBlockCommander::class.java),
                ParametersHolder()
            )
        )

        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
