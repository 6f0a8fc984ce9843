/*
 * Translates entity highlight changes into poll highlight events and emits an event only when a
 * branch builds one. A poll entity produces a single highlighted or unhighlighted event, and a
 * list of highlighted entities is reduced to a reset that carries its first poll. Any case without
 * a poll depends on the data source's player version: on V2 nothing is emitted, and on every other
 * version a reset with a null poll is emitted.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.common.player.LivestreamPlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class PollHighlightCollector(
    private val downstream: FlowCollector<LivestreamPollHighlightEvent>,
    private val dataSource: PollDataSource,
) : FlowCollector<EntityChange> {
    override suspend fun emit(value: EntityChange) {
        val event = when (value) {
            is EntityHighlightedEvent -> {
                // Only a PollEntity gives a single event, and highlighting any other kind of
                // entity falls back to the version rule.
                when (val entity = value.entity) {
                    is LivestreamEntity.PollEntity -> {
                        LivestreamPollHighlightEvent.SingleEvent.Highlighted(entity)
                    }

                    else -> {
                        if (dataSource.version != LivestreamPlayerVersion.V2) {
                            LivestreamPollHighlightEvent.ResetEvent(null)
                        } else {
                            null
                        }
                    }
                }
            }

            is EntityUnhighlightedEvent -> {
                // This branch mirrors the highlighted one, giving UnHighlighted for polls and the
                // version rule for anything else.
                when (val entity = value.entity) {
                    is LivestreamEntity.PollEntity -> {
                        LivestreamPollHighlightEvent.SingleEvent.UnHighlighted(entity)
                    }

                    else -> {
                        if (dataSource.version != LivestreamPlayerVersion.V2) {
                            LivestreamPollHighlightEvent.ResetEvent(null)
                        } else {
                            null
                        }
                    }
                }
            }

            is HighlightedEntitiesEvent -> {
                // When several polls are highlighted, only the first in list order is kept.
                // Example: [non-poll, pollA, pollB] gives ResetEvent(pollA), while a list with no
                // poll falls through to the version check.
                value.highlightedEntities.filterIsInstance<LivestreamEntity.PollEntity>()
                    .takeIf { it.isNotEmpty() }?.let {
                        LivestreamPollHighlightEvent.ResetEvent(it.first())
                    }
                    ?: if (dataSource.version != LivestreamPlayerVersion.V2) {
                        LivestreamPollHighlightEvent.ResetEvent(null)
                    } else {
                        null
                    }
            }

            is ClearedEvent,
            is EmptyEntityEvent,
            is EntityIgnored,
            is EntityUpdated,
            -> {
                // These four change kinds are never checked for a poll, so they only produce the
                // version-dependent reset.
                if (dataSource.version != LivestreamPlayerVersion.V2) {
                    LivestreamPollHighlightEvent.ResetEvent(null)
                } else {
                    null
                }
            }
        }

        event?.let { downstream.emit(it) }
    }
}
