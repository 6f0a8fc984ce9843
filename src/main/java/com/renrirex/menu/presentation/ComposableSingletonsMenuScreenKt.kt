/*
 * Holds two fixed composable lambdas, each rendering `MenuScreen` with a hard-coded
 * `MenuState.Success` and an empty action callback.
 */
package com.renrirex.menu.presentation

import androidx.compose.runtime.Composable

import com.renrirex.domain.models.UserName
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.MenuViewType
import com.renrirex.uicomponents.getMenuSubItems

/**
 * The two lambdas differ only in three arguments. The first has `false` as the second component
 * flag, a null user name, and a single list row with no sub-items marked `NonExpandable`. The
 * second has `true`, a `UserName`, and a list row with `getMenuSubItems()` marked `Expandable`.
 * Because the callback is `{}`, interacting with either rendered screen triggers nothing.
 */
internal object `ComposableSingletons$MenuScreenKt` {
    // Menu screen sample without a signed-in user
    internal val `lambda$1919543427`: @Composable () -> Unit = {
        MenuScreen(
            MenuState.Success(
                MenuState.UiComponentsState(
                    SelriVikRow.RowData("News", getMenuSubItems(), "", true, "", MenuViewType.Expandable),
                    false,
                    true
                ),
                null,
                listOf(SelriVikRow.RowData("News", emptyList(), "", true, "", MenuViewType.NonExpandable))
            ),
            {}
        )
    }

    // Menu screen sample with a signed-in user
    internal val `lambda$_459885329`: @Composable () -> Unit = {
        MenuScreen(
            MenuState.Success(
                MenuState.UiComponentsState(
                    SelriVikRow.RowData("News", getMenuSubItems(), "", true, "", MenuViewType.Expandable),
                    true,
                    true
                ),
                UserName("GB", "News"),
                listOf(SelriVikRow.RowData("News", getMenuSubItems(), "", true, "", MenuViewType.Expandable))
            ),
            {}
        )
    }
}
