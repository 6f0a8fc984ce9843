package com.renrirex.subscription.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase
import com.renrirex.subscription.presentation.events.NavigateToThanksScreen

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NavigateToThanksScreenHandler @Inject constructor(
    private val trackLoyaltyEventUseCase: TrackLoyaltyEventUseCase,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is NavigateToThanksScreen) return
        viewModelScope.launch {
            // Records the loyalty event with fixed subscribe, newsletter and selrivik values. It
            // runs on viewModelScope, so handle does not wait for it and it stops if that scope is
            // cancelled.
            trackLoyaltyEventUseCase.track(
                action = "subscribe",
                entity = "newsletter",
                entityId = "selrivik",
            )
        }
    }
}
