/*
 * Tracks per-embed story block state: whether it is a story block, fullscreen changes as a state
 * flow, user-started playback, an appearance-handling flag that only turns on, and the ids of
 * entered livestreams. PiP status is not stored here; it is asked of the shared PipObservable
 * using this embed's instance id.
 */
package com.zendevia.player.common.internal.storyblock

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockEnteredLivestreamController
import com.zendevia.player.common.storyblock.StoryBlockObservable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class StoryBlockHelper(isStoryBlock: Boolean, val embedInstanceId: String) : StoryBlockObservable, StoryBlockCommander,
    StoryBlockEnteredLivestreamController {

    private var _isManuallyHandleAppearanceBreak = false
    private var _isPlayedByUser = false
    private val _isStoryBlockFullScreenStateFlow = MutableStateFlow(false)

    // Resolved lazily from the global DI scope with an empty qualifier
    private val pipObservable: PipObservable by run {
        // The holder is built once when the helper is constructed and is passed to provide. If
        // provide returns null, reading pipObservable throws IllegalStateException.
        val parametersHolder = ParametersHolder()
        SynchronizedLazyImpl<PipObservable>({
            val key = createKey("", PipObservable::class.java)
            GlobalDiScope.provide(key, parametersHolder)
                ?: throw IllegalStateException("No value found for type " + PipObservable::class.java)
        }, null)
    }
    /**
     * Because this is a set, entering the same id twice and then exiting once leaves it not
     * entered.
     */
    private val enteredLivestreams = mutableSetOf<String>()

    override fun isEntered(id: String): Boolean = enteredLivestreams.contains(id)
    /**
     * Computed on each read, so it follows the shared PiP state rather than a cached copy.
     */
    override val isInPiPMode: Boolean get() = pipObservable.isInPipMode(embedInstanceId)

    override val isManuallyHandleAppearanceBreak: Boolean get() = _isManuallyHandleAppearanceBreak
    override val isPlayedByUser: Boolean get() = _isPlayedByUser
    override val isStoryBlock: Boolean = isStoryBlock
    override val isStoryBlockFullScreenStateFlow: StateFlow<Boolean> get() = _isStoryBlockFullScreenStateFlow

    override fun onHandleAppearanceManuallyStateBreak() {
        // This flag is only ever set to true; nothing here clears it.
        _isManuallyHandleAppearanceBreak = true
    }

    override fun onLivestreamEntered(id: String) {
        enteredLivestreams.add(id)
    }

    override fun onLivestreamExited(id: String) {
        enteredLivestreams.remove(id)
    }

    override fun onStoryBlockFullScreenChanged(isFullscreen: Boolean) {
        _isStoryBlockFullScreenStateFlow.value = isFullscreen
    }

    override fun onUserPlayVideo() {
        _isPlayedByUser = true
    }
}
