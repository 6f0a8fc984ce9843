/*
 * Read-only state for a story block: the user-play, appearance-break, fullscreen, story block and
 * picture-in-picture flags.
 */
package com.zendevia.player.common.storyblock

import kotlinx.coroutines.flow.StateFlow

internal interface StoryBlockObservable {

    val isPlayedByUser: Boolean

    val isManuallyHandleAppearanceBreak: Boolean

    val isStoryBlockFullScreenStateFlow: StateFlow<Boolean>

    val isInFullscreen: Boolean
        get() = isStoryBlockFullScreenStateFlow.value

    val isStoryBlock: Boolean

    val isInPiPMode: Boolean
}
