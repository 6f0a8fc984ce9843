/*
 * Builds a StoryBlockHelper from two values resolved out of a DI module: a Boolean flag and an
 * embed instance id String.
 */
package com.zendevia.player.common.storyblock

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper

internal class StoryBlockHelperProvider(private val module: DiModule) :
    (ParametersHolder) -> StoryBlockHelper {

    override fun invoke(parametersHolder: ParametersHolder): StoryBlockHelper {
        // The incoming parametersHolder is ignored, and each lookup uses a fresh empty
        // ParametersHolder, so both values come only from the module's keys.
        return StoryBlockHelper(
            isStoryBlock = module.provide(
                key = createKey(
                    "IS_STORY_BLOCK_SCOPE_QUALIFIER",
                    Boolean::class.java
                ),
                parametersHolder = ParametersHolder(),
            ),
            embedInstanceId = module.provide(
                key = createKey("embedInstanceId", String::class.java),
                parametersHolder = ParametersHolder(),
            ),
        )
    }
}
