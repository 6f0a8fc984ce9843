/*
 * A contract only. Its flow emits non-null events, unlike the sold-out and update repositories.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.Flow

/** The products a stream highlights and un-highlights. */
internal interface HighlightProductEventsRepository {
    val highlightProductEventsFlow: Flow<HighlightProductEvent>
}
