/*
 * Avatar-click event for this screen, tagged with the MY_GBN page type value.
 */
package com.renrirex.myGBN.screens.editMyFeed.events

import com.selrivik.analytics.PageType

data object OnAvatarClicked : com.renrirex.core.shared.events.OnAvatarClicked(PageType.MY_GBN.value)
