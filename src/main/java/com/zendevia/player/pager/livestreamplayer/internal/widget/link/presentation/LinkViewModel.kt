/*
 * Turns a stream of link events into UI state for the livestream link widget, and routes link
 * clicks. Each incoming LinkEvent is dispatched by subtype and replaces the single State held in a
 * MutableStateFlow. That state is mapped to LinkUiState and exposed as a StateFlow shared eagerly
 * in viewModelScope. A click goes to the listener on livestreamImpl when one is set; otherwise an
 * OpenUrl action is emitted for the view to handle.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.Interaction
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import com.zendevia.player.common.widget.link.domain.usecase.ObserveLinkUseCase
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LinkViewModel(
    observeLinkUseCase: ObserveLinkUseCase,
    private val videoInfo: VideoInfo,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    sealed interface State {

        /**
         * No branch reads the state's isActive property: LinkInActive always gives false with a
         * one-item list, and LinksReset sets isClear and takes isActive from the list, so a reset
         * carrying two links renders as active.
         */
        fun toLinkUiState(): LinkUiState = when (this) {
            is NoInteraction -> LinkUiState()

            is HasInteraction.LinksActive -> LinkUiState(
                isActive = true,
                links = links.map { link ->
                    LinkItem(
                        id = link.id,
                        prompt = link.prompt,
                        url = link.url,
                    )
                }
            )

            is HasInteraction.LinkInActive -> LinkUiState(
                isActive = false,
                links = mutableListOf(LinkItem(
                    id = link.id,
                    prompt = link.prompt,
                    url = link.url,
                ))
            )

            is HasInteraction.LinksReset -> LinkUiState(
                isActive = this.links.isNotEmpty(),
                isClear = true,
                links = links.map { link ->
                    LinkItem(
                        id = link.id,
                        prompt = link.prompt,
                        url = link.url,
                    )
                }
            )
        }

        object NoInteraction : State

        sealed interface HasInteraction : State {

            val isActive: Boolean

            data class LinksActive(
                val links: List<Interaction.Link> = emptyList(),
                override val isActive: Boolean = true
            ) : HasInteraction

            data class LinksReset(
                val links: List<Interaction.Link> = emptyList(),
                override val isActive: Boolean = false
            ) : HasInteraction

            data class LinkInActive(
                val link: Interaction.Link,
                override val isActive: Boolean = false
            ) : HasInteraction
        }
    }

    /**
     * Every event overwrites the whole state, so links from an earlier event are never merged with
     * new ones.
     */
    private val stateFlowDelegate = MutableStateFlow<State>(State.NoInteraction)

    /**
     * Eager sharing starts the mapping at construction, and the initial value matches what
     * NoInteraction maps to, so early collectors see the same empty state either way.
     */
    internal val uiState: StateFlow<LinkUiState> = stateFlowDelegate
        .map { it.toLinkUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = LinkUiState(),
        )

    private val _viewActions: MutableSharedFlow<LinkAction> = SingleEventFlow()
    internal val viewActions: SharedFlow<LinkAction>
        get() = _viewActions

    init {
        viewModelScope.launch {
            // Events are handled one at a time in arrival order, and collection ends when
            // viewModelScope is cancelled.
            observeLinkUseCase().collect { handleLinkEvent(it) }
        }
    }

    private fun handleLinkEvent(linkEvent: LinkEvent) {
        // Each branch calls the handle overload that matches the event's smart-cast subtype.
        when (linkEvent) {
            is LinkEvent.SingleLink -> handle(event = linkEvent)
            is LinkEvent.MultipleLink -> handle(event = linkEvent)
            is LinkEvent.Reset -> handle(event = linkEvent)
        }
    }

    private fun handle(event: LinkEvent.SingleLink) {
        when (event) {
            is LinkEvent.SingleLink.Highlighted -> handleLaunched(event = event)
            is LinkEvent.SingleLink.UnHighlighted -> handleEnded(event = event)
        }
    }

    private fun handleEnded(event: LinkEvent.SingleLink.UnHighlighted) {
        // An un-highlight replaces any current list, including a multi-link one, with just this
        // link, shown as inactive.
        stateFlowDelegate.value = State.HasInteraction.LinkInActive(
            link = event.link,
            isActive = false,
        )
    }

    private fun handleLaunched(event: LinkEvent.SingleLink.Highlighted) {
        // A single highlighted link is wrapped in a one-element list so it renders through the
        // same path as a multi-link highlight.
        stateFlowDelegate.value = State.HasInteraction.LinksActive(
            links = mutableListOf(event.link),
            isActive = true,
        )
    }

    private fun handleLaunched(event: LinkEvent.MultipleLink.Highlighted) {
        stateFlowDelegate.value = State.HasInteraction.LinksActive(
            links = event.links,
            isActive = true,
        )
    }

    private fun handle(event: LinkEvent.MultipleLink) {
        when (event) {
            is LinkEvent.MultipleLink.Highlighted -> handleLaunched(event = event)
        }
    }

    private fun handle(event: LinkEvent.Reset) {
        // Whether a reset shows as active depends only on whether highlightLinks is empty.
        stateFlowDelegate.value = State.HasInteraction.LinksReset(
            links = event.highlightLinks,
            isActive = false,
        )
    }


    internal fun onLinkClicked(prompt: String, url: String) {
        // The listener is read on every click, so setting or clearing it on livestreamImpl affects
        // the next click; the prompt is passed to it as the title.
        val listener = livestreamImpl.linkClickListener
        if (listener == null) {
            _viewActions.tryEmit(LinkAction.OpenUrl(url = url))
        } else listener.onLinkClick(title = prompt, url = url, videoInfo = videoInfo)
    }

}
