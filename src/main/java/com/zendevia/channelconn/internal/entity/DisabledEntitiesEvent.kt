/*
 * Holds the complete disabled-entity list parsed from a non-error phx_reply. Two events are equal
 * only when their lists hold equal entities in the same order, and hashCode follows the same list.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

/**
 * Full list of disabled entities, sent with a phx_reply message
 */
internal class DisabledEntitiesEvent(
    val disabledEntities: ArrayList<LivestreamEntity>
) : DisableEntityEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisabledEntitiesEvent) return false

        if (disabledEntities != other.disabledEntities) return false

        return true
    }

    override fun hashCode(): Int {
        return disabledEntities.hashCode()
    }

    override fun toString(): String {
        return "ResetEvent(disabledEntities=$disabledEntities)"
    }


}
