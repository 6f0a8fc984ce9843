/*
 * Carries the full highlighted-entity list from a non-error phx_reply, including any appended
 * open-entry giveaway. Equality and hashing compare the list in order, so the same entities in a
 * different order make a different event.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal class HighlightedEntitiesEvent(val highlightedEntities: List<LivestreamEntity>) : EntityChange {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightedEntitiesEvent) return false

        if (highlightedEntities != other.highlightedEntities) return false

        return true
    }

    override fun hashCode(): Int {
        return highlightedEntities.hashCode()
    }

    override fun toString(): String {
        return "ResetEvent(highlightedEntities=$highlightedEntities)"
    }


}
