package com.zendevia.player.common.storyblock

/** Which livestreams the viewer has entered from a story block. */
internal interface StoryBlockEnteredLivestreamController {
    fun isEntered(id: String): Boolean

    fun onLivestreamEntered(id: String)

    fun onLivestreamExited(id: String)
}
