/*
 * Runs a 3-second countdown that emits one Finished action when it ends, driven by lifecycle and
 * visibility calls from the host. A full countdown starts once both onCreated and a visible state
 * have been seen, in either order. Hiding or stopping cancels and drops the timer, while pausing
 * only cancels it and onResumed restarts from the last ticked remaining time. The story-block
 * check blocks starting or resuming only when the story block is fullscreen and the compact view
 * is showing at the same time.
 */
package com.zendevia.player.pager.livestreamplayer.internal.completed

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal class CompletedViewModel(
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
) : ViewModel() {
    sealed interface Action {
        object Finished : Action
    }

    private var isVisible: Boolean = false
    private var isCreated: Boolean = false
    private var timer: CountDownTimer? = null

    private val _actionFlow: MutableSharedFlow<Action> = SingleEventFlow()
    val actionFlow: SharedFlow<Action> = _actionFlow
    /**
     * Updated on each tick, so a resume restarts from the last reported value, which can be up to
     * a second more than actually remained; a fresh startTimer does not reset it until the first
     * tick.
     */
    var currentMillisUntilFinished: Long = TIMEOUT_IN_MILLISECONDS

    private fun pauseTimer() {
        timer?.cancel()
    }

    private fun resumeTimer() {
        startTimer(currentMillisUntilFinished)
    }

    fun sendAction(action: Action) {
        viewModelScope.launch {
            // yield suspends once, letting other queued work on the dispatcher run before the
            // action is emitted.
            yield()
            _actionFlow.emit(action)
        }
    }

    /**
     * False only when both hold: fullscreen true and compact true gives false, any other
     * combination gives true.
     */
    private fun shouldResumeIfStoryBlock() =
        !storyBlockObservable.isInFullscreen || !storyBlockCompactStateProvider.isInCompactStoryBlockView()

    private fun startTimer(millisUntilFinished: Long = TIMEOUT_IN_MILLISECONDS) {
        // Cancelling first means no two countdowns run at once, so Finished is not emitted twice.
        timer?.cancel()
        timer =
            object : CountDownTimer(millisUntilFinished, MILLISECONDS_IN_ONE_SEC) {
                override fun onTick(millisUntilFinished: Long) {
                    // Remembered so a paused countdown can resume where it stopped
                    currentMillisUntilFinished = millisUntilFinished
                }

                override fun onFinish() {
                    sendAction(Action.Finished)
                }
            }.also {
                it.start()
            }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun onCreated() {
        isCreated = true
        // When not yet visible, the start is left to onVisibilityChanged(true).
        if (!isVisible) return
        startTimer()
    }

    fun onDestroy() {
        isCreated = false
        timer?.cancel()
    }

    fun onPaused() = pauseTimer()

    fun onResumed(isVisible: Boolean) {
        // Checks the visibility passed in, not the stored field, and resumes with the remaining
        // time rather than the full timeout.
        if (isVisible && shouldResumeIfStoryBlock()) {
            resumeTimer()
        }
    }

    fun onStopped() = stopTimer()

    fun onVisibilityChanged(isVisible: Boolean) {
        this.isVisible = isVisible
        if (!isCreated) return
        if (isVisible) {
            if (shouldResumeIfStoryBlock()) {
                // Becoming visible restarts the full 3000 ms, unlike onResumed.
                startTimer()
            }
        } else {
            // The reference is dropped here, but currentMillisUntilFinished keeps its last value.
            stopTimer()
        }
    }

    companion object {
        private const val TIMEOUT_IN_MILLISECONDS = 3000L
        private const val MILLISECONDS_IN_ONE_SEC = 1000L
    }
}
