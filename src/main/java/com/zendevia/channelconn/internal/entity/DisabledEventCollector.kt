/*
 * Turns raw channel messages into disable-state events. Each message enters through emit, and only
 * the disable_entity, enable_entity and phx_reply types are parsed. Each entity map goes through
 * EntityEventRepository.parseEntity, and at most one event per message is forwarded downstream.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class DisabledEventCollector(
    private val downstream: FlowCollector<Any>,
    private val repository: EntityEventRepository,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        var action: Any? = null
        if (value.eventType in EntityEventRepository.DISABLE_EVENTS) {
            when (value.eventType) {

                "disable_entity" -> {
                    // This is a hard cast, so a message without a map under "payload" throws into
                    // the flow collecting it instead of being skipped.
                    val activityRaw = value.payload["payload"] as Map<*, *>
                    val entity = EntityEventRepository.parseEntity(activityRaw)
                    if (entity != null) {
                        action = EntityDisabledEvent(entity)
                    }
                }

                "enable_entity" -> {
                    val activityRaw = value.payload["payload"] as Map<*, *>
                    val entity = EntityEventRepository.parseEntity(activityRaw)
                    if (entity != null) {
                        action = EnabledEntityEvent(entity)
                    }
                }

                "phx_reply" -> {
                    // Only the exact status "error" is skipped; any other status, including null,
                    // is read.
                    if (value.status != "error") {
                        // This is a safe cast, so a missing or non-list value produces no event,
                        // while an empty list produces an event with an empty list.
                        val reset = value.payload["disabled_entities"] as? List<Map<String, Any>>
                        if (reset != null) {
                            // parseEntity returns null for an unknown entity_type, and
                            // mapNotNullTo drops it. For example, raw entries of types product and
                            // foo give a one-element list.
                            val disabledEntities = reset.mapNotNullTo(
                                ArrayList<LivestreamEntity>(),
                                EntityEventRepository.Companion::parseEntity
                            )
                            action = DisabledEntitiesEvent(disabledEntities)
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
