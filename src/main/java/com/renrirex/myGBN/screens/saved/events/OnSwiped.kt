/*
 * Event carrying the swiped item, which the handler removes from repositories.
 */
package com.renrirex.myGBN.screens.saved.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.UiContentItem

data class OnSwiped(val item: UiContentItem): Event
