/*
 * Draws one menu row of a lazy list by index. The item's view type picks the row composable, and
 * clicks become events sent through onEvent. Linkout rows reuse the NonExpandable row but send
 * OnLinkoutItemClicked, so they look like plain rows but are handled differently.
 */
package com.renrirex.menu.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.renrirex.core.presentation.Event
import com.renrirex.menu.presentation.events.OnLinkoutItemClicked
import com.renrirex.menu.presentation.events.OnMenuItemClicked
import com.renrirex.menu.presentation.events.OnMenuSubItemClicked
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.MenuViewType

internal class MenuItemContent(
    val items: List<SelriVikRow.RowData>,
    val onEvent: (Event) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val currentItem = items[index]
        when (currentItem.viewType) {
            MenuViewType.NonExpandable -> {
                SelriVikRow.NonExpandable(
                    item = currentItem,
                    onClick = { onEvent(OnMenuItemClicked(currentItem)) }
                )
            }
            MenuViewType.Expandable -> {
                SelriVikRow.Expandable(
                    item = currentItem,
                    onItemClick = { onEvent(OnMenuItemClicked(currentItem)) },
                    onSubItemClick = { onEvent(OnMenuSubItemClicked(it)) },
                )
            }
            MenuViewType.Linkout -> {
                SelriVikRow.NonExpandable(
                    item = currentItem,
                    onClick = { onEvent(OnLinkoutItemClicked(currentItem)) }
                )
            }
        }
    }
}
