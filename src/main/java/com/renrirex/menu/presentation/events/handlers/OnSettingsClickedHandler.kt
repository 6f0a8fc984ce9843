/*
 * Handles a settings click in the menu. It logs two analytics events, a page display and then a
 * click action, both tagged with the menu page and the settings channel. It then navigates to the
 * settings destination.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.menu.presentation.events.OnSettingsClicked
import com.renrirex.menu.presentation.navigation.MenuDestination
import com.renrirex.navigation.Navigator
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnSettingsClickedHandler @Inject constructor(
    private val navigator: Navigator,
    private val viewModelScope: CoroutineScope,
    private val analyticsLogger: AnalyticsLogger
): EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSettingsClicked) return
        // Both log calls run synchronously inside handle, in this order, before the navigation
        // coroutine is launched.
        analyticsLogger.log(
            AnalyticsEvent.PageDisplay(
                contentType = ContentType.MENU,
                pageId = PageType.MENU.value,
                pageCategories = listOf(PageType.MENU.value),
                channelName = ChannelName.SETTINGS.value,
            )
        )
        // The click chapters and the click label are plain string literals, while the page and
        // channel fields come from analytics enum values.
        analyticsLogger.log(
            AnalyticsEvent.ClickAction(
                channelName = ChannelName.SETTINGS.value,
                page = PageType.MENU.value,
                pagePath = listOf(PageType.MENU.value),
                clickChapter1 = "settings",
                clickChapter2 = "icon link",
                clickChapter3 = "settings",
                click = "settings",
            )
        )

        // Navigation is launched in the view-model scope, so it runs only while that scope is
        // active.
        viewModelScope.launch {
            navigator.setDestination(MenuDestination.SettingsDestination)
        }
    }
}
