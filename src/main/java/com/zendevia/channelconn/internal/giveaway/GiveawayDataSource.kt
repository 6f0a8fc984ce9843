/*
 * Exposes a livestream's giveaways as three flows and one suspend call. New and initial giveaways
 * come from the message stream, each read through its own collector, and both collectors use the
 * companion's toGiveaway parser. Highlight events come from the entity repository's highlight flow
 * instead. Each collect call subscribes upstream anew with a fresh collector. Interaction results
 * from the repository are translated into public success or failure values.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.giveaway.LivestreamGiveawayDataSource
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent
import com.zendevia.channelconn.giveaway.LivestreamGiveawayInteractResult
import com.zendevia.channelconn.internal.LivestreamWebSocketManager
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.entity.DisabledResult
import com.zendevia.channelconn.internal.entity.EnabledResult
import com.zendevia.channelconn.internal.entity.EntityEventRepository
import com.zendevia.channelconn.internal.entity.HighlightResult
import com.zendevia.channelconn.internal.entity.UnknownErrorResult
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.entity.EntityChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GiveawayDataSource(
    messageObservable: MessageObservable,
    private val entityDataSource: EntityEventRepository,
) : LivestreamGiveawayDataSource {
    /**
     * messageObservable must be a LivestreamWebSocketManager, or constructing this class throws
     * ClassCastException.
     */
    override val newGiveawayFlow: Flow<LivestreamGiveaway> = GiveawayMappedFlow(
        upstream = (messageObservable as LivestreamWebSocketManager).messageFlow,
        dataSource = this,
    )

    /**
     * Reads the same message stream as newGiveawayFlow but turns reply messages into whole lists.
     */
    override val initialGiveawaysFlow: Flow<List<LivestreamGiveaway>> =
        GiveawayFilteredFlow(
            upstream = messageObservable.messageFlow,
            dataSource = this,
        )

    /**
     * Fed by entity changes of every kind, which HighlightEventCollector narrows to giveaways.
     */
    override val giveawayHighlightEventFlow: Flow<LivestreamGiveawayHighlightEvent> =
        GiveawayTransformedFlow(
            upstream = entityDataSource.highlightFlow,
            dataSource = this,
        )

    /**
     * The when has no else, so it compiles only while these four are the only result kinds; a new
     * kind needs a branch here. UnknownErrorResult passes its cause through unchanged.
     */
    override suspend fun giveawayInteract(
        entityId: String,
        interactionId: String,
        interactionText: String,
    ): LivestreamGiveawayInteractResult =
        entityDataSource.sendInteraction(entityId, "", interactionId, interactionText)
            .let { result ->
                when (result) {
                    is HighlightResult -> LivestreamGiveawayInteractResult.Success
                    is DisabledResult -> LivestreamGiveawayInteractResult.Failure.NoConnection
                    is EnabledResult -> LivestreamGiveawayInteractResult.Failure.TimeOut
                    is UnknownErrorResult -> LivestreamGiveawayInteractResult.Failure.UnknownError(
                        result.cause,
                    )
                }
            }

    companion object {

        /**
         * Event types that ReplyInteractionsCollector accepts.
         */
        internal val REPLY_EVENTS = listOf("phx_reply")

        // Builds a giveaway from a raw interaction payload; other interaction types yield null.
        internal fun toGiveaway(map: Map<String, Any?>) =
            (map["interaction_type"] as String).takeIf { it == "giveaway" }?.let {
                // interaction_type, id, prompt and the celebration emoji must be present strings,
                // or the call throws. Description and the terms URL become null when absent.
                // winnersCount is read as a Double, so 3.0 becomes 3; an absent or non-Double
                // value gives 1.
                LivestreamGiveaway(
                    id = map["id"] as String,
                    prompt = map["prompt"] as String,
                    description = map["giveaway_description"] as? String?,
                    giveawayCelebrationEmoji = map["giveaway_celebration_emoji"] as String,
                    winnersCount = (map["giveaway_winners_count"] as? Double)?.toInt() ?: 1,
                    termsAndConditions = map["terms_and_conditions_url"] as? String,
                )
            }
    }
}

/** Maps "create_interaction" messages to new giveaways. */
internal class GiveawayMappedFlow(
    private val upstream: Flow<LivestreamMessage>,
    private val dataSource: GiveawayDataSource,
) : Flow<LivestreamGiveaway> {
    /**
     * Collection runs in the caller's coroutine and ends when upstream completes or the collector
     * throws.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamGiveaway>) {
        upstream.collect(CreateInteractionCollector(collector, dataSource))
    }
}

/** Maps join replies to the giveaways the livestream opened with. */
internal class GiveawayFilteredFlow(
    private val upstream: Flow<LivestreamMessage>,
    private val dataSource: GiveawayDataSource,
) : Flow<List<LivestreamGiveaway>> {
    /**
     * Each collect wraps the caller's collector in a new ReplyInteractionsCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<LivestreamGiveaway>>) {
        upstream.collect(ReplyInteractionsCollector(collector, dataSource))
    }
}

/** Maps entity changes to giveaway highlight events. */
internal class GiveawayTransformedFlow(
    private val upstream: Flow<EntityChange>,
    private val dataSource: GiveawayDataSource,
) : Flow<LivestreamGiveawayHighlightEvent> {
    /**
     * Each collect wraps the caller's collector in a new HighlightEventCollector.
     */
    override suspend fun collect(collector: FlowCollector<LivestreamGiveawayHighlightEvent>) {
        upstream.collect(HighlightEventCollector(collector, dataSource))
    }
}
