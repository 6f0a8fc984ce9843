/*
 * Singleton avatar event that always passes the SETTINGS page type's value to the shared event.
 */
package com.renrirex.screens.settings.presentation.events

import com.selrivik.analytics.PageType
import com.renrirex.core.shared.events.OnAvatarClicked as SharedOnAvatarClicked

internal data object OnAvatarClicked : SharedOnAvatarClicked(PageType.SETTINGS.value)
