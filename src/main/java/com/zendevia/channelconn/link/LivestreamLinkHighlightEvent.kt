/*
 * Models link highlight changes as a closed set of events: a reset carrying a list of link
 * entities, and highlight or unhighlight events for one entity or for several. Because the
 * interfaces are sealed, a `when` over them can cover every case without an else branch.
 */
package com.zendevia.channelconn.link

import com.zendevia.channelconn.LivestreamEntity

public sealed interface LivestreamLinkHighlightEvent {

    public data class ResetEvent(val highlightedLinkEntity: List<LivestreamEntity.LinkEntity>) : LivestreamLinkHighlightEvent

    public sealed interface SingleEvent : LivestreamLinkHighlightEvent {
        /**
         * Both subtypes override this, so a handler can read the entity without checking which one
         * arrived.
         */
        public val linkEntity: LivestreamEntity.LinkEntity

        public data class Highlighted(override val linkEntity: LivestreamEntity.LinkEntity) : SingleEvent
        public data class UnHighlighted(override val linkEntity: LivestreamEntity.LinkEntity) : SingleEvent
    }

    public sealed interface MultiEvent : LivestreamLinkHighlightEvent {
        public val linkEntities: List<LivestreamEntity.LinkEntity>

        public data class Highlighted(override val linkEntities: List<LivestreamEntity.LinkEntity>) : MultiEvent
        public data class UnHighlighted(override val linkEntities: List<LivestreamEntity.LinkEntity>) : MultiEvent
    }
}
