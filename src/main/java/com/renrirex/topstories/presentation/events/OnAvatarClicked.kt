/*
 * Avatar click that reports the top stories page type to the shared base event.
 */
package com.renrirex.topstories.presentation.events

import com.selrivik.analytics.PageType

data object OnAvatarClicked : com.renrirex.core.shared.events.OnAvatarClicked(PageType.TOP_STORIES.value)
