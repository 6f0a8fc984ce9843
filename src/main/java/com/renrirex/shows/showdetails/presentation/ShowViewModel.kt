/*
 * View model for the show details screen that keeps no state of its own. It hands each UI event to
 * the injected dispatcher and exposes the state provider's screen state as its view state. The
 * player and cast collaborators are kept as public properties.
 */
package com.renrirex.shows.showdetails.presentation

import com.renrirex.api.PlayerProvider
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.shows.showdetails.presentation.state.ShowState

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ShowViewModel @Inject constructor(
  private val dispatcher: EventsDispatcher,
  override val viewModelScope: CoroutineScope,
  val playerProvider: PlayerProvider,
  stateProvider: StateProvider<ShowState>,
  val castService: CastService,
  val castStateHolder: CastStateHolder,
) : BaseViewModel<ShowState>() {

  override val viewState: StateFlow<ShowState> = stateProvider.screenState

  /**
   * An expression body, so this returns whatever dispatchEvent returns, with no filtering before
   * dispatch.
   */
  override fun onEvent(event: Event) = dispatcher.dispatchEvent(event)
}
