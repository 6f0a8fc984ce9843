/*
 * Shares picture-in-picture state across the app: whether it is active, plus one-shot close and
 * return-to-live events. requestReturnToLive marks a pending return that consumeReturnToLive reads
 * once and clears, so a second read gives false.
 */
package com.renrirex.domain.utils

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class PictureInPictureState @Inject constructor() {
    @Volatile private var returnToLivePending: Boolean = false

    private val _isActive = MutableStateFlow(false)
    val isActive: StateFlow<Boolean> = _isActive.asStateFlow()

    /**
     * With no replay, a request emitted while nothing collects is lost; the one-slot buffer lets
     * tryEmit succeed while a collector is busy.
     */
    private val _closeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeRequests: SharedFlow<Unit> = _closeRequests.asSharedFlow()

    private val _returnToLiveRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val returnToLiveRequests: SharedFlow<Unit> = _returnToLiveRequests.asSharedFlow()

    fun requestReturnToLive(): Boolean {
        // Without a collector the event would be discarded, so it returns false and leaves the
        // pending flag unset.
        if (_returnToLiveRequests.subscriptionCount.value == 0) {
            return false
        }

        returnToLivePending = true
        return _returnToLiveRequests.tryEmit(Unit)
    }

    fun consumeReturnToLive(): Boolean {
        val value = returnToLivePending
        returnToLivePending = false
        return value
    }

    fun setActive(active: Boolean) {
        _isActive.value = active
    }

    fun requestClose() {
        _closeRequests.tryEmit(Unit)
    }

    companion object {
        const val ReturnExtra = "pictureInPictureReturn"
    }
}
