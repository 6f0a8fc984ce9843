/*
 * Turns raw channel messages into highlight-related events, filtering them by HIGHLIGHT_EVENTS and
 * parsing entities with EntityEventRepository.parseEntity. A phx_reply yields the full highlighted
 * list. highlight_entity and unhighlight_entity yield either a single-entity event or a
 * multi-entity event, and giveaway_collection follows the same split with its own event types. At
 * most one event per message is forwarded downstream.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HighlightEventCollector(
    private val downstream: FlowCollector<Any>,
    private val repository: EntityEventRepository,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        var action: Any? = null
        if (value.eventType in EntityEventRepository.HIGHLIGHT_EVENTS) {
            when (value.eventType) {

                "phx_reply" -> {
                    // Only the exact status "error" is skipped. If highlighted_entities is missing
                    // or not a list, the reply produces no event, even when an open-entry giveaway
                    // is present.
                    if (value.status != "error") {
                        val highlightedEntitiesRaw =
                            value.payload["highlighted_entities"] as? List<Map<String, Any>>
                        if (highlightedEntitiesRaw != null) {
                            // The open-entry giveaway id arrives outside the list. When it is
                            // non-empty, it is appended as a GiveawayEntity with null winners.
                            val openEntryGiveaway = value.payload["open_entry_giveaway"] as? String

                            // Unknown entity types are dropped before the giveaway is appended, so
                            // a giveaway, when present, is always the last element.
                            val highlightedEntities =
                                highlightedEntitiesRaw.mapNotNull(EntityEventRepository.Companion::parseEntity)

                            val highlightedEntitiesWithGiveaway = highlightedEntities.toMutableList()
                            if (!openEntryGiveaway.isNullOrEmpty()) {
                                highlightedEntitiesWithGiveaway.add(
                                    LivestreamEntity.GiveawayEntity(
                                        openEntryGiveaway,
                                        null
                                    )
                                )
                            }

                            action = HighlightedEntitiesEvent(highlightedEntitiesWithGiveaway)
                        }
                    }
                }

                "highlight_entity",
                "unhighlight_entity" -> {
                    // This is a safe cast, so a message without a payload map is skipped here
                    // instead of throwing.
                    val activityRaw = value.payload["payload"] as? Map<String, Any>
                    if (activityRaw != null) {
                        val entities = activityRaw["entities"] as? List<Map<String, Any>>

                        // Only lists with two or more entries take the list path. With zero or one
                        // entry, or no list at all, the payload map itself is parsed as the
                        // entity, so it must carry entity_id and entity_type.
                        if (entities != null && entities.size > 1) {
                            val events =
                                entities.mapNotNull(EntityEventRepository.Companion::parseEntity)
                            // A multi-entity highlight becomes ClearedEvent, and a multi-entity
                            // unhighlight becomes EntityUpdated.
                            action = when (value.eventType) {
                                "highlight_entity" -> ClearedEvent(events)
                                "unhighlight_entity" -> EntityUpdated(events)
                                else -> null
                            }
                        } else {
                            // parseEntity throws here if the payload map lacks string entity_id or
                            // entity_type values.
                            val entity = EntityEventRepository.parseEntity(activityRaw)
                            if (entity != null) {
                                action = when(value.eventType) {
                                    "highlight_entity" -> EntityHighlightedEvent(entity)
                                    "unhighlight_entity" -> EntityUnhighlightedEvent(entity)
                                    else -> null
                                }
                            }
                        }
                    }
                }

                "giveaway_collection" -> {
                    val activityRaw = value.payload["payload"] as? Map<String, Any>
                    if (activityRaw != null) {
                        val entities = activityRaw["entities"] as? List<Map<String, Any>>

                        // This follows the same two-or-more rule as highlight messages; a single
                        // entry is read from the payload map itself.
                        if (entities != null && entities.size > 1) {
                            val events =
                                entities.mapNotNull(EntityEventRepository.Companion::parseEntity)
                            // A giveaway collection with several entities becomes EntityIgnored,
                            // while a single one becomes EmptyEntityEvent.
                            action = EntityIgnored(events)
                        } else {
                            val entity = EntityEventRepository.parseEntity(activityRaw)
                            if (entity != null) {
                                action = EmptyEntityEvent(entity)
                            }
                        }
                    }
                }

            }
        }

        // Messages that are not handled, or that parse to nothing, emit nothing downstream.
        if (action != null) {
            downstream.emit(action)
        }
    }

}
