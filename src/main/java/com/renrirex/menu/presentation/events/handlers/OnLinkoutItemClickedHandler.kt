/*
 * A tap on an external-link menu row marks that row as selected in the menu UI state and logs a
 * page-display analytics event typed as a linkout on the menu page. It then opens the row's URL in
 * the browser. The selection and the log happen before the browser is opened.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase
import com.renrirex.menu.presentation.events.OnLinkoutItemClicked
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import javax.inject.Inject

class OnLinkoutItemClickedHandler @Inject constructor(
    private val openUrl: OpenUrlInBrowserUseCase,
    private val menuUiComponentsStateHolder: MenuUiComponentsStateHolder,
    private val analyticsLogger: AnalyticsLogger,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnLinkoutItemClicked) return
        // Precondition: the screen state must be UiComponentsState, or this cast throws
        // ClassCastException before anything is updated.
        val state = menuUiComponentsStateHolder.screenState.value as MenuState.UiComponentsState
        menuUiComponentsStateHolder.update(
            state = state.copy(selectedRowData = event.item)
        )
        // The row's title is sent as the analytics category, and the menu page value fills both
        // the section name and the single page type.
        analyticsLogger.log(
            analyticsEvent = AnalyticsEvent.PageDisplay(
                category = event.item.title,
                contentType = ContentType.LINKOUT,
                sectionName = PageType.MENU.value,
                pageType = listOf(PageType.MENU.value),
            ),
        )
        openUrl(url = event.item.url)
    }
}
