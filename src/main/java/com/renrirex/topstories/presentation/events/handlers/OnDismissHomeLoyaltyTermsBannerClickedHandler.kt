/*
 * Records that the home loyalty terms banner was dismissed by writing true to the auth data store
 * in the view-model scope; other events are ignored.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.topstories.presentation.events.OnDismissHomeLoyaltyTermsBannerClicked

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnDismissHomeLoyaltyTermsBannerClickedHandler @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val viewModelScope: CoroutineScope
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnDismissHomeLoyaltyTermsBannerClicked) return

        // Launched because the data store setter suspends, so handle itself returns without
        // waiting for the write.
        viewModelScope.launch {
            authDataStore.setHasDismissedHomeLoyaltyTermsBanner(true)
        }
    }
}
