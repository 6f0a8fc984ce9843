/*
 * Builds a fresh PollResultAdapterV2 on every invocation rather than returning one shared
 * instance.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import com.zendevia.player.common.widget.poll.presentation.PollResultAdapterV2

internal object PollResultAdapterFactory : () -> PollResultAdapterV2 {
    override fun invoke() = PollResultAdapterV2()
}
