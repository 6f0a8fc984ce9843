/*
 * Adds only injection to BaseWatchlistViewModel, casting the component to MainActivityComponent,
 * so any other component type throws ClassCastException.
 */
package com.welmeren.presentation.watchlist

import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.watchlist.BaseWatchlistViewModel
import com.welmeren.presentation.main.MainActivityComponent

class WatchlistViewModel : BaseWatchlistViewModel() {

    override fun inject(component: SSActivityComponent) {
        (component as MainActivityComponent).injectWatchlist(this)
    }

}
