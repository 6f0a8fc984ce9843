/*
 * Shares the clicked article URL and reports a share loyalty event for the same URL, unless the
 * event marks the content as sensitive.
 */
package com.renrirex.core.shared.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.shared.events.OnShareClicked
import com.renrirex.core.usecases.ShareUrlUseCase
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShareClickedHandler @Inject constructor(
    private val shareLinkUseCase: ShareUrlUseCase,
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnShareClicked) return
        viewModelScope.launch {
            shareLinkUseCase(event.url)

            // Tracking runs after the share call within the same coroutine. Sensitive items are
            // therefore still shared but never sent to loyalty tracking.
            if (!event.sensitiveContent) {
                trackLoyaltyEventUseCase.track("share", "article", event.url)
            }
        }
    }
}
