/*
 * An avatar click event that tags the shared core event with MY_GBN's page type.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.events

import com.selrivik.analytics.PageType

data object OnAvatarClicked : com.renrirex.core.shared.events.OnAvatarClicked(PageType.MY_GBN.value)
