/*
 * Event carrying a SelriVikRow.RowData, so it is compared by that row's equality.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikRow

data class OnMenuItemClicked(
    val item: SelriVikRow.RowData,
) : Event
