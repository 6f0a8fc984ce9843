package com.zendevia.player.common.storyblock

/** Whether the player is shown inside a compact story block rather than full screen. */
class StoryBlockCompactStateProvider(private val isInCompactStoryBlock: Boolean) {
    fun isInCompactStoryBlockView(): Boolean = isInCompactStoryBlock
}
