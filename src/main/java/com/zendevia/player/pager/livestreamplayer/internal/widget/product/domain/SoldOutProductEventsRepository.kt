package com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain

import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.SoldOutProductEvent
import kotlinx.coroutines.flow.Flow

/** The products a stream marks sold out (disabled) and available again. */
internal interface SoldOutProductEventsRepository {
    val soldOutProductEventFlow: Flow<SoldOutProductEvent?>
}
