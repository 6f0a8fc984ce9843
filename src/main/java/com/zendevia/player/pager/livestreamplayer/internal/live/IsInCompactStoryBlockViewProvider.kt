/*
 * Reports whether the player is in a compact story block view by asking the module's
 * StoryBlockCompactStateProvider.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider


internal class IsInCompactStoryBlockViewProvider(private val thisModule: DiModule) : Function1<ParametersHolder, Boolean> {
    override fun invoke(it: ParametersHolder): Boolean {
        // The lookup and the query both run on every invocation, so no answer is cached here.
        return thisModule.provide<StoryBlockCompactStateProvider>(
            createKey("", StoryBlockCompactStateProvider::class.java),
            ParametersHolder()
        ).isInCompactStoryBlockView()
    }
}
