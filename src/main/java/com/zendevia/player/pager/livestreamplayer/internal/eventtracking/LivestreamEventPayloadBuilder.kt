/*
 * Builds analytics payload maps for livestream events. Both public builders write the same base
 * keys: stream id, active flag, elapsed time as text, status converted by toPayloadValue, and
 * variant. build then adds at most one highlighted entity, picked from a launched poll, a launched
 * question or the highlighted products. buildForHighlightProduct always adds the product it is
 * given. Each nested entity map comes from createPayloadJson.
 */
package com.zendevia.player.pager.livestreamplayer.internal.eventtracking

import com.zendevia.common.Interaction
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.common.livestream.toPayloadValue
import com.zendevia.common.product.Product

internal object LivestreamEventPayloadBuilder {

    private const val ELAPSED_TIME = "elapsed_time"
    private const val HIGHLIGHTED_ENTITY = "highlighted_entity"
    private const val HIGHLIGHTED_ENTITY_ID = "_entity_id"
    private const val HIGHLIGHTED_ENTITY_TYPE = "entity_type"
    private const val TYPE_QUESTION = "question"
    private const val TYPE_POLL = "poll"
    private const val TYPE_PRODUCT = "product"
    private const val VARIANT = "variant"
    private const val IS_ACTIVE = "is_active"

    /**
     * Returns a new two-entry map holding the entity id and type on each call, so separate
     * payloads never share one nested map.
     */
    private fun createPayloadJson(id: String, type: String): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put(HIGHLIGHTED_ENTITY_ID, id)
        put(HIGHLIGHTED_ENTITY_TYPE, type)
    }

    private fun getHighlightedEntityPayload(
        highlightedProducts: List<LivestreamProduct>,
        poll: Interaction.Poll?,
        question: Interaction.Question?
    ): Map<String, Any>? {
        // Poll comes first, then question, then products. If both a poll and a question are
        // launched, only the poll is reported. If products [a, b] are highlighted and nothing is
        // launched, b is reported.
        return when {
            poll != null -> createPayloadJson(poll.id, TYPE_POLL)
            question != null -> createPayloadJson(question.id, TYPE_QUESTION)
            highlightedProducts.isNotEmpty() -> createPayloadJson(
                highlightedProducts.last().id,
                TYPE_PRODUCT
            )
            else -> null
        }
    }

    fun build(
        streamable: Streamable,
        elapsedTime: Double,
        isActive: Boolean,
        highlightedProducts: List<LivestreamProduct>,
        launchedPoll: Interaction.Poll?,
        launchedQuestion: Interaction.Question?
    ): Map<String, Any?> {
        val payload = mutableMapOf<String, Any?>(
            "_live_stream_id" to streamable.id,
            IS_ACTIVE to isActive,
            ELAPSED_TIME to elapsedTime.toString(),
            "live_stream_status" to streamable.status.toPayloadValue(),
            VARIANT to streamable.variant
        )

        val highlightedEntityPayload =
            getHighlightedEntityPayload(highlightedProducts, launchedPoll, launchedQuestion)
        // When nothing is highlighted, the highlighted entity key is left out of the map rather
        // than set to null.
        if (highlightedEntityPayload != null) {
            payload[HIGHLIGHTED_ENTITY] = highlightedEntityPayload
        }

        return payload
    }

    /**
     * Reports the product under its internalId and ignores any launched poll or question.
     */
    fun buildForHighlightProduct(
        streamable: Streamable,
        elapsedTime: Double,
        isActive: Boolean,
        product: Product
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>(
            "_live_stream_id" to streamable.id,
            IS_ACTIVE to isActive,
            ELAPSED_TIME to elapsedTime.toString(),
            "live_stream_status" to streamable.status.toPayloadValue(),
            VARIANT to streamable.variant,
            HIGHLIGHTED_ENTITY to createPayloadJson(product.internalId, TYPE_PRODUCT)
        )
    }
}
