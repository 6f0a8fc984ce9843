/*
 * Builds a new StoryBlockCompactStateProvider with its single constructor argument set to true on
 * every call, ignoring the parameters holder.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider

internal object CompactStateProviderFactory: (ParametersHolder) -> StoryBlockCompactStateProvider {

    override fun invoke(parameters: ParametersHolder): StoryBlockCompactStateProvider {
        return StoryBlockCompactStateProvider(
            true,
        )
    }
}
