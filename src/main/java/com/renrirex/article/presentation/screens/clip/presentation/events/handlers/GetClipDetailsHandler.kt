/*
 * Handles GetClipDetails events in the view-model scope. It writes whether the clip is among the
 * user's saved article ids into the UI components state, then calls the details use case with the
 * same id.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers

import com.renrirex.article.presentation.screens.clip.domain.GetClipDetailsUseCase
import com.renrirex.article.presentation.screens.clip.presentation.events.GetClipDetails
import com.renrirex.article.presentation.screens.clip.presentation.state.ClipState
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetClipDetailsHandler
@Inject constructor(
    private val getClipDetails: GetClipDetailsUseCase,
    private val viewModelScope: CoroutineScope,
    private val clipUiComponentsStateHolder: ClipUiComponentsStateHolder,
    private val userRepository: UserRepository,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is GetClipDetails) return
        viewModelScope.launch {
            val savedIds = userRepository.savedArticlesIds.value
            // Ids are compared as strings, so clipId is turned into text first. Any result other
            // than Success yields false. For example, Success(["42"]) with clipId 42 gives true.
            val isSaved = (savedIds as? Result.Success<List<String>>)?.data?.contains(event.clipId.toString()) ?: false
            
            // Assumes the current screen state is UiComponentsState; any other ClipState makes the
            // cast throw inside the coroutine.
            clipUiComponentsStateHolder.update(
                (clipUiComponentsStateHolder.screenState.value as ClipState.UiComponentsState).copy(
                    savedClip = isSaved
                )
            )
            // Runs only after the saved flag has been written, in the same coroutine.
            getClipDetails.invoke(event.clipId)
        }
    }
}
