/*
 * Turns the livestream giveaway data source into a stream of GiveawayEvent values and sends
 * giveaway entries. Giveaways arrive as an initial list and then as single new giveaways. They are
 * gathered into a set and combined with the latest highlight event. Each event is matched to a
 * known giveaway by id and mapped according to the flags kept in GiveawayAnsweredDataStore. An
 * unpin records a flag that later suppresses the giveaway, and any entry that does not fail
 * records the answered flag.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.LivestreamEntity.GiveawayEntity
import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent.ResetEvent
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent.SingleEvent
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent.SingleEvent.Highlighted
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent.SingleEvent.UnHighlighted
import com.zendevia.channelconn.giveaway.LivestreamGiveawayInteractResult.Failure
import com.zendevia.channelconn.giveaway.LivestreamGiveawayInteractResult.Success
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.giveaway.data.datastore.GiveawayAnsweredDataStore
import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.SendGiveawayAnswerResult
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

internal class GiveawayEventsRepositoryLiveImpl(
    private val livestreamGiveawayDataSource: LivestreamGiveawayDataSource,
    private val dataStore: GiveawayAnsweredDataStore
) : GiveawayEventsRepository {

    companion object {
        /**
         * Copies the giveaway's fields into Interaction.Giveaway but takes winners from the
         * caller, which passes them from the highlight entity rather than from the giveaway.
         */
        private fun LivestreamGiveaway.toLivestreamGiveaway(winners: List<String>?): Interaction.Giveaway =
            Interaction.Giveaway(
                id = id,
                prompt = prompt,
                giveawayCelebrationEmoji = giveawayCelebrationEmoji,
                winners = winners,
                winnersCount = winnersCount,
                termsAndConditions = termsAndConditions
            )
    }

    /**
     * Collects every giveaway seen by observeEvents and is never cleared, so a giveaway from an
     * earlier emission can still be matched after later ones arrive. Every collection of
     * observeEvents adds to this same set.
     */
    private val giveaways = mutableSetOf<LivestreamGiveaway>()

    // Newly created giveaways are emitted as single-element lists
    private val giveawaysFlow: Flow<List<LivestreamGiveaway>> = merge(
        livestreamGiveawayDataSource.initialGiveawaysFlow,
        flow {
            // Collection of newGiveawayFlow starts only when the merged flow is collected. The
            // collector adapts each item to the list type of the initial flow.
            livestreamGiveawayDataSource.newGiveawayFlow
                .collect(GiveawayEventsRepositoryLiveImplSpecialMapCollector(this))
        }
    )

    /**
     * Event types not listed here give null, which observeEvents drops.
     */
    private fun toGiveawayEvent(event: LivestreamGiveawayHighlightEvent, giveaways: List<LivestreamGiveaway>): GiveawayEvent? =
        when (event) {
            is Highlighted -> toGiveawayPinnedEvent(event, giveaways)
            is UnHighlighted -> toGiveawayUnPinnedEvent(event, giveaways)
            is SingleEvent.Launched -> toGiveawayLaunchEvent(event, giveaways)
            is ResetEvent -> toGiveawayResetEvent(event, giveaways)
            else -> null
        }

    /**
     * Gives null when there is no highlighted entity or its giveaway is unknown. Winners take
     * priority over the answered flag, so a giveaway with winners is re-pinned even if answered.
     * An answered giveaway without winners becomes a bare Answered event, not wrapped in Reset.
     */
    private fun toGiveawayResetEvent(resetEvent: ResetEvent, giveaways: List<LivestreamGiveaway>): GiveawayEvent? =
        resetEvent.highlightedGiveawayEntity
            ?.let { giveawayEntity -> toGiveaway(giveawayEntity, giveaways) }
            ?.let { giveaway ->
                when {
                    giveaway.winners != null -> GiveawayEvent.Reset(giveaway = GiveawayEvent.Giveaway.Pinned(giveaway = giveaway))
                    dataStore.isGiveawayAnswered(giveaway.id) -> GiveawayEvent.Giveaway.Answered(giveaway = giveaway)
                    else -> GiveawayEvent.Reset(giveaway = GiveawayEvent.Giveaway.Launched(giveaway = giveaway))
                }
            }

    /**
     * An unknown giveaway and one already flagged by an unpin both map to Reset(null) instead of
     * being dropped.
     */
    private fun toGiveawayPinnedEvent(event: Highlighted, giveaways: List<LivestreamGiveaway>): GiveawayEvent =
        toGiveaway(event.giveawayEntity, giveaways)
            ?.let { giveaway ->
                when {
                    dataStore.isGiveawayWined(giveaway.id)
                    -> GiveawayEvent.Reset(null)
                    else -> GiveawayEvent.Giveaway.Pinned(giveaway = giveaway)
                }
            } ?: GiveawayEvent.Reset(null)

    private fun toGiveawayUnPinnedEvent(event: UnHighlighted, giveaways: List<LivestreamGiveaway>): GiveawayEvent? {
        // The flag is stored for the entity's id before the lookup, so it is recorded even when
        // the giveaway is not yet known and this returns null. It is stored again whenever combine
        // re-evaluates the same event.
        dataStore.storeGiveawayWined(event.giveawayEntity.id)
        return toGiveaway(event.giveawayEntity, giveaways)
            ?.let { giveaway ->
                GiveawayEvent.Giveaway.UnPinned(giveaway = giveaway)
            }
    }

    private fun toGiveawayLaunchEvent(event: SingleEvent.Launched, giveaways: List<LivestreamGiveaway>): GiveawayEvent =
        toGiveaway(event.giveawayEntity, giveaways)
            ?.let { giveaway ->
                when {
                    // Answered is checked first, so a giveaway that was both answered and unpinned
                    // still maps to Answered.
                    dataStore.isGiveawayAnswered(giveaway.id) -> GiveawayEvent.Giveaway.Answered(giveaway = giveaway)
                    dataStore.isGiveawayWined(giveaway.id) -> GiveawayEvent.Reset(null)
                    else -> GiveawayEvent.Giveaway.Launched(giveaway = giveaway)
                }
            } ?: GiveawayEvent.Reset(null)

    private fun toGiveaway(giveawayEntity: LivestreamEntity, giveaways: List<LivestreamGiveaway>): Interaction.Giveaway? =
        when {
            // Only GiveawayEntity values can match, and the first giveaway with the same id is
            // used.
            giveawayEntity is GiveawayEntity -> giveaways.firstOrNull { giveaway -> giveaway.id == giveawayEntity.id }
                ?.let { livestreamGiveaway ->
                    livestreamGiveaway.toLivestreamGiveaway(giveawayEntity.winners)
                }
            else -> null
        }

    /**
     * combine waits until both flows have emitted, then reruns whenever either emits, using the
     * latest value of the other. Example: a Launched event for id g2 that arrives before g2 is
     * known maps to Reset(null). When g2 later comes from newGiveawayFlow, the same event is
     * mapped again and now yields Launched.
     */
    override suspend fun observeEvents(): Flow<GiveawayEvent> =
        combine(
            giveawaysFlow,
            livestreamGiveawayDataSource.giveawayHighlightEventFlow
        ) { giveaways, event ->
            this.giveaways.addAll(giveaways)
            toGiveawayEvent(
                event = event,
                giveaways = this.giveaways.toList()
            )
        }.filterNotNull()

    /**
     * A null id, email or name is sent as an empty string. An UnknownError whose cause is exactly
     * "Already responded" becomes AlreadyAnswered, and any other cause is passed on as the failure
     * message.
     */
    override suspend fun sendGiveawayAnswer(id: String?, email: String?, name: String?): SendGiveawayAnswerResult {
        // The answered flag is stored once the entry succeeds or is reported as already made.
        val sendResult = when (val result = livestreamGiveawayDataSource.giveawayInteract(id.orEmpty(), email.orEmpty(), name.orEmpty())) {
            is Success -> SendGiveawayAnswerResult.Success
            is Failure.TimeOut -> SendGiveawayAnswerResult.Failed("Time out")
            is Failure.NoConnection -> SendGiveawayAnswerResult.Failed("No connection")
            is Failure.UnknownError -> when (result.cause) {
                "Already responded" -> SendGiveawayAnswerResult.AlreadyAnswered
                else -> SendGiveawayAnswerResult.Failed(result.cause)
            }
        }
        // From then on, Launched events for this id map to Answered, and so do Reset events when
        // no winners are set.
        if (sendResult !is SendGiveawayAnswerResult.Failed) dataStore.storeGiveawayAnswered(giveawayId = id.orEmpty())
        return sendResult
    }
}
