package com.zendevia.player.common.storyblock

/**
 * Each method only reports an event and returns nothing, so callers get no confirmation back.
 */
internal interface StoryBlockCommander {

    /**
     * This method should be called when user manually interacted with player
     */
    fun onUserPlayVideo()


    /**
     * This method should be called when user break
     * auto manage player appearance behaviour
     */
    fun onHandleAppearanceManuallyStateBreak()

    /**
     * This method should be called when storyblock is opened/closed from full-screen
     */
    fun onStoryBlockFullScreenChanged(isFullscreen: Boolean)
}
