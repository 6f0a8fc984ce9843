/*
 * Turns an OnGetGBNPlusData event into a repository fetch, launched on the injected view-model
 * scope so handle returns at once.
 */
package com.renrirex.myGBN.screens.gbn.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.GBNPlusRepository
import com.renrirex.myGBN.screens.gbn.events.OnGetGBNPlusData

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnGetGBNPlusDataHandled @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val repository: GBNPlusRepository,
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event is ignored and launches nothing.
        if (event !is OnGetGBNPlusData) return
        viewModelScope.launch {
            // The return value, if any, is not used here.
            repository.getGBNPlusData()
        }
    }
}
