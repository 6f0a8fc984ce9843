/*
 * Records that the favourite animation has played once the UI reports it finished. On
 * OnShowAnimationFinished it reads the current screen state from ShowUiComponentStateHolder and
 * writes back a copy whose animation status is AlreadyShown, leaving every other field of that
 * snapshot unchanged.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.shows.showdetails.presentation.events.OnShowAnimationFinished
import com.renrirex.shows.showdetails.presentation.state.ShowState
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnShowAnimationFinishedHandler @Inject constructor(
    private val showUiComponentStateHolder: ShowUiComponentStateHolder,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnShowAnimationFinished) return
        viewModelScope.launch {
            // The cast requires the holder to contain UiComponentsState at this point; any other
            // ShowState subtype makes it throw ClassCastException.
            val currentState =
                showUiComponentStateHolder.screenState.value as ShowState.UiComponentsState
            showUiComponentStateHolder.update(
                currentState.copy(
                    showFavouriteAnimationShownStatus = AnimationShownStatus.AlreadyShown
                )
            )
        }
    }

}
