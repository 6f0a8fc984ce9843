/*
 * Event carrying a SelriVikRow.RowData, the same payload type OnMenuItemClicked uses.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikRow

data class OnLinkoutItemClicked(
    val item: SelriVikRow.RowData,
) : Event
