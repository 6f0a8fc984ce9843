/*
 * Looks up the feed element whose id was fixed at construction and returns it as a Streamable. It
 * fails when the element is missing or is of another type.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.feed.Streamable
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.module.DiModule
import com.zendevia.player.common.PlayerFeedElementRepository


internal class StreamableProvider(
    private val thisModule: DiModule,
    private val streamableId: String
) : Function1<ParametersHolder, Streamable> {

    override fun invoke(it: ParametersHolder): Streamable {
        // The safe cast turns a non-Streamable element into null, so it is handled the same way as
        // a missing one.
        val streamable = thisModule
            .provide<PlayerFeedElementRepository>(
                createKey("", PlayerFeedElementRepository::class.java),
                ParametersHolder()
            )
            .getFeedElementById(streamableId) as? Streamable
        // In either case this throws IllegalArgumentException with streamableId in the message.
        requireNotNull(streamable) {
            "Streamable FeedElement with id $streamableId not found"
        }
        return streamable
    }
}
