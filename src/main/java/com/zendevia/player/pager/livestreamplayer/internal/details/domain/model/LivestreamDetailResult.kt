/*
 * Models a detail fetch as Success with the detail or Failed with an optional throwable; getOrNull
 * returns the detail only for Success.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.domain.model

internal sealed interface LivestreamDetailResult {

    class Success(val livestreamDetail: LivestreamDetail) : LivestreamDetailResult

    class Failed(val throwable: Throwable?) : LivestreamDetailResult

    fun getOrNull(): LivestreamDetail? {
        return (this as? Success)?.livestreamDetail
    }
}
