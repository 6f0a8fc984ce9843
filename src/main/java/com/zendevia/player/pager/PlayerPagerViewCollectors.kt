package com.zendevia.player.pager

import android.view.View
import com.zendevia.player.pager.internal.PlayerPagerViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Shows the pager's pages, and its progress while the first ones load. */
internal fun viewStateCollector(view: PlayerPagerView) = FlowCollector<PlayerPagerViewModel.ViewState> { state ->
    view.binding.progress.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    view.adapter?.setItems(state.items) {
        // A scroll asked for before its page was in the adapter runs once it is.
        view.pendingScroll?.takeIf { it.index < (view.adapter?.itemCount ?: 0) }?.let {
            view.pendingScroll = null
            view.binding.pager.setCurrentItem(it.index, it.smoothScroll)
        }
    }
}

/** Moves the pager to the page the view model asks for. */
internal fun actionsCollector(view: PlayerPagerView) = FlowCollector<PlayerPagerViewModel.Action> { action ->
    when (action) {
        is PlayerPagerViewModel.Action.ScrollTo ->
            if (action.index < (view.adapter?.itemCount ?: 0)) {
                view.pendingScroll = null
                view.binding.pager.setCurrentItem(action.index, action.smoothScroll)
            } else {
                view.pendingScroll = action
            }
    }
}

/** In picture in picture the pager takes no swipes and keeps its page in view. */
internal fun pipChangesCollector(view: PlayerPagerView) = FlowCollector<Boolean> { isInPip ->
    view.binding.pager.isUserInputEnabled = !isInPip
    if (isInPip) view.fixPagerPosition()
}
