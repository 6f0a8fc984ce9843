/*
 * Carries the one entity named in a disable_entity message. Equality, hashCode and toString all
 * delegate to that entity, so two events for equal entities are interchangeable.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

/**
 * Livestream has received a disable_entity event
 */
internal class EntityDisabledEvent(
    val entity: LivestreamEntity
) : DisableEntityEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityDisabledEvent) return false

        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int {
        return entity.hashCode()
    }

    override fun toString(): String {
        return "Disabled(entity=$entity)"
    }
}
