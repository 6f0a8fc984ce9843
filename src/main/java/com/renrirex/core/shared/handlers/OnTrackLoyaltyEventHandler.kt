/*
 * Forwards loyalty tracking events to the use case on the injected scope. Any other event type and
 * any event flagged as sensitive content is ignored. handle returns at once, and tracking runs in
 * a launched coroutine.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnTrackLoyaltyEventHandler @Inject constructor(
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnTrackLoyaltyEvent) return
        if (event.sensitiveContent) return
        // The launch keeps handle non-blocking. The action, entity and id are passed unchanged to
        // the use case.
        viewModelScope.launch {
            trackLoyaltyEventUseCase.track(
                event.action,
                event.entity,
                event.entityId
            )
        }
    }
}
