/*
 * Passes every LivestreamEvent it is invoked with to the view model's trackLivestreamEvent, so it
 * can serve as a (LivestreamEvent) -> Unit callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent

internal class LivestreamStartedHandler(
    private val viewModel: LiveViewModel
) : Function1<LivestreamEvent, Unit> {

    override fun invoke(p0: LivestreamEvent) {
        viewModel.trackLivestreamEvent(p0)
    }
}
