/*
 * Translates entity changes into question highlight events. Highlighting, unhighlighting or a full
 * highlighted set that involves a question yields an event naming that question. Otherwise the
 * change becomes ResetEvent(null) unless the player version is V2, in which case it is dropped.
 * Branch order matters, because the question checks must run before the version fallbacks.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.LivestreamEntity.QuestionEntity
import com.zendevia.channelconn.internal.entity.ClearedEvent
import com.zendevia.channelconn.internal.entity.EmptyEntityEvent
import com.zendevia.channelconn.internal.entity.EntityChange
import com.zendevia.channelconn.internal.entity.EntityHighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityIgnored
import com.zendevia.channelconn.internal.entity.EntityUnhighlightedEvent
import com.zendevia.channelconn.internal.entity.EntityUpdated
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent.ResetEvent
import com.zendevia.channelconn.question.LivestreamQuestionHighlightEvent.SingleEvent
import com.zendevia.common.player.LivestreamPlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionHighlightMapper(
    private val downstream: FlowCollector<LivestreamQuestionHighlightEvent>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<EntityChange> {
    override suspend fun emit(value: EntityChange) {
        when {
            value is EntityHighlightedEvent && value.entity is QuestionEntity -> {
                downstream.emit(
                    SingleEvent.Highlighted((value.entity as QuestionEntity))
                )
            }

            // Reached only when the highlighted entity is not a question; non-V2 players clear the
            // highlight, and V2 players get nothing.
            value is EntityHighlightedEvent && dataSource.version != LivestreamPlayerVersion.V2 -> {
                downstream.emit(ResetEvent(null))
            }

            value is EntityUnhighlightedEvent && value.entity is QuestionEntity -> {
                downstream.emit(
                    SingleEvent.UnHighlighted((value.entity as QuestionEntity))
                )
            }

            value is EntityUnhighlightedEvent && dataSource.version != LivestreamPlayerVersion.V2 -> {
                downstream.emit(ResetEvent(null))
            }

            // When several questions are highlighted, the first in list order wins; for example,
            // [product, q1, q2] yields ResetEvent(q1).
            value is HighlightedEntitiesEvent &&
                value.highlightedEntities.filterIsInstance<QuestionEntity>().isNotEmpty() -> {
                downstream.emit(
                    ResetEvent(
                        value.highlightedEntities.filterIsInstance<QuestionEntity>().first()
                    )
                )
            }

            value is HighlightedEntitiesEvent && dataSource.version != LivestreamPlayerVersion.V2 -> {
                downstream.emit(ResetEvent(null))
            }

            // These changes never name a question, so only non-V2 players receive a reset; any
            // EntityChange that matches no branch is ignored.
            value is EmptyEntityEvent || value is ClearedEvent ||
                value is EntityUpdated || value is EntityIgnored -> {
                if (dataSource.version != LivestreamPlayerVersion.V2) {
                    downstream.emit(ResetEvent(null))
                }
            }
        }
    }
}
