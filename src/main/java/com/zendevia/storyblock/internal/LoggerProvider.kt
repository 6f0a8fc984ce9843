/*
 * Creates a fresh StoryBlockLogger on every call; being an object, it holds no state of its own.
 */
package com.zendevia.storyblock.internal

import com.zendevia.di.common.ParametersHolder
import com.zendevia.storyblock.internal.StoryBlockLogger

internal object LoggerProvider : (ParametersHolder) -> StoryBlockLogger {

    override fun invoke(parameters: ParametersHolder): StoryBlockLogger {
        return StoryBlockLogger()
    }
}
