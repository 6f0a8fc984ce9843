/*
 * Loads cookie items when the observed lifecycle reaches ON_CREATE. It then shows either an empty
 * state or the list on an optional view.
 */
package com.lanrezo.cmplib.presentation.privacy.settings.vendors.cookies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanrezo.cmplib.CookiesManager
import com.lanrezo.cmplib.CookiesView

/**
 * Lifecycle observer that loads the cookies and shows them on the view.
 */
open class CookiesPresenter(

    var view: CookiesView?,
    private var url: String?,
    private val cookiesManager: CookiesManager = CookiesManager(url)
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The view is read when the callback runs, so a view cleared to null by then receives
        // nothing. An empty list shows the empty state.
        cookiesManager.loadCookies { cookieItems ->
            if (cookieItems.isEmpty()) {
                view?.showEmpty()
            } else {
                view?.showCookies(cookieItems)
            }
        }
    }
}
