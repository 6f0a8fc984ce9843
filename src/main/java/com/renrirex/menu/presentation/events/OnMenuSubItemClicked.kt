/*
 * Event carrying a SelriVikRow.SubItem rather than a whole row's RowData.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikRow

data class OnMenuSubItemClicked(
    val item: SelriVikRow.SubItem,
) : Event
