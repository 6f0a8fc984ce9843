/*
 * Maps replay actions from a restreamed livestream to trivia giveaway events, overriding the
 * mappings of TriviaGiveawayEventsRepositoryReplayImpl. A new event maps its single action, while
 * a reset event rebuilds the latest giveaway state from the earlier actions. Highlight actions
 * become Launched, Answered, RevealAnswered or Wined events, depending on the entity type and on
 * whether the answered data store has recorded the giveaway. Unhighlight actions for a known
 * giveaway become a Reset event.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.player.common.widget.triviagiveaway.data.datastore.TriviaGiveawayAnsweredDataStore
import com.zendevia.player.common.widget.triviagiveaway.domain.model.TriviaGiveawayEvent
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository

internal class TriviaGiveawayEventsRepositoryRestreamImpl(
    val streamableId: String,
    val livestreamDetailsRepository: LivestreamDetailsRepository,
    val replayActionsRepository: LivestreamReplayActionsRepository,
    val logger: LivestreamLogger,
    private val dataStore: TriviaGiveawayAnsweredDataStore,
) : TriviaGiveawayEventsRepositoryReplayImpl(
    streamableId = streamableId,
    livestreamDetailsRepository = livestreamDetailsRepository,
    replayActionsRepository = replayActionsRepository,
    logger = logger,
) {
    /**
     * A reset, such as a seek, replays nothing new, so the giveaway state is rebuilt from the
     * actions seen before it.
     */
    override fun ReplayEvent<LivestreamReplayAction>.toGiveawayEvent(): TriviaGiveawayEvent? {
        return when (this) {
            is ReplayEvent.NewEvent -> data.mapToGiveawayEvent()
            is ReplayEvent.ResetEvent -> previousData.toLaunchedGiveawayEvent()
        }
    }

    override fun List<LivestreamReplayAction>.toLaunchedGiveawayEvent(): TriviaGiveawayEvent.TriviaGiveaway? {
        // Every action is mapped and only the last non-null event is kept; for example, Launched
        // followed by RevealAnswered yields RevealAnswered.
        val launchedGiveaway = this.mapNotNull { it.mapToGiveawayEvent() }
            .lastOrNull()
        // If the latest event is a Reset, or the list is empty, the result is null, so no giveaway
        // is shown.
        return when (launchedGiveaway) {
            is TriviaGiveawayEvent.TriviaGiveaway.Launched,
            is TriviaGiveawayEvent.TriviaGiveaway.Answered,
            is TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered,
            is TriviaGiveawayEvent.TriviaGiveaway.Wined -> launchedGiveaway
            else -> null
        }
    }

    override fun LivestreamReplayAction.mapToGiveawayEvent(): TriviaGiveawayEvent? {
        return when (this) {
            is LivestreamReplayAction.HighlightEntity -> {
                val giveaways = giveaways
                // A highlight whose entity id matches no giveaway makes the whole mapping return
                // null.
                val giveaway = giveaways.firstOrNull { giveaway -> giveaway.id == entity.id } ?: return null
                // Replayed giveaways start with no answer selected
                giveaway.questions.forEach { question -> question.selectedIndex = -1 }
                when (entity) {
                    is LivestreamEntity.TriviaGiveawayQuestionEntity -> {
                        // Giveaways recorded as answered in the data store come back as Answered,
                        // so a viewer who already answered is not asked again.
                        if (dataStore.isGiveawayAnswered(giveaway.id)) {
                            TriviaGiveawayEvent.TriviaGiveaway.Answered(giveaway = giveaway)
                        } else {
                            TriviaGiveawayEvent.TriviaGiveaway.Launched(giveaway = giveaway)
                        }
                    }

                    is LivestreamEntity.TriviaGiveawayRevealAnswerEntity -> {
                        TriviaGiveawayEvent.TriviaGiveaway.RevealAnswered(giveaway = giveaway)
                    }

                    is LivestreamEntity.TriviaGiveawayEntity -> {
                        // Winners come from the highlighted entity, as in the replay mapping.
                        TriviaGiveawayEvent.TriviaGiveaway.Wined(giveaway = giveaway.copy(winners = entity.winners))
                    }

                    else -> {
                        null
                    }
                }
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                // An unhighlight only produces a Reset when the entity id belongs to a known
                // giveaway; the Reset carries no giveaway.
                giveaways.firstOrNull { giveaway -> giveaway.id == entity.id } ?: return null
                TriviaGiveawayEvent.Reset(null)
            }

            else -> {
                // All other action types produce no giveaway event.
                null
            }
        }
    }
}
