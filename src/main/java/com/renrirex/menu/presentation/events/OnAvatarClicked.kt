/*
 * Singleton subclass of the shared avatar event, fixed to PageType.MENU's value.
 */
package com.renrirex.menu.presentation.events

import com.selrivik.analytics.PageType

data object OnAvatarClicked :
    com.renrirex.core.shared.events.OnAvatarClicked(PageType.MENU.value)
