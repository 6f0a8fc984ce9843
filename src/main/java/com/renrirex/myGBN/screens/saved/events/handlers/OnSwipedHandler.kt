/*
 * Removes a swiped item from both the user repository and the saved-items repository, in a single
 * coroutine on the injected scope.
 */
package com.renrirex.myGBN.screens.saved.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNSavedRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myGBN.screens.saved.events.OnSwiped
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSwipedHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val savedRepository: GBNSavedRepository,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSwiped) return
        // The user repository takes the id as a string; the saved repository below takes the raw
        // itemId.
        val id = event.item.itemId.toString()

        viewModelScope.launch {
            // The calls run in sequence: if removeSavedItem throws, the coroutine ends and
            // removeItem never runs.
            userRepository.removeSavedItem(id)
            savedRepository.removeItem(event.item.itemId)
        }
    }
}
