package com.zendevia.player.common.widget.link.domain.model

import com.zendevia.common.Interaction

internal sealed interface LinkEvent {

    /**
     * Reset of the link state.
     *
     * @param highlightLinks The highlighted links.
     */
    data class Reset(val highlightLinks: List<Interaction.Link>) : LinkEvent

    /**
     * The state with multiple links available.
     */
    sealed interface MultipleLink : LinkEvent {
        /**
         * Declared on the interface so the list can be read without matching the concrete subtype.
         */
        val links: List<Interaction.Link>

        data class Highlighted(override val links: List<Interaction.Link>) : MultipleLink
    }

    /**
     * The state with only one (single) link available.
     */
    sealed interface SingleLink : LinkEvent {
        /**
         * Single-link states hold one link, not a list.
         */
        data class Highlighted(val link: Interaction.Link) : SingleLink
        data class UnHighlighted(val link: Interaction.Link) : SingleLink
    }
}
