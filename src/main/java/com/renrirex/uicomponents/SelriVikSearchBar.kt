package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.renrirex.resources.ui.theme.gridPadding

object SelriVikSearchBar {
    /**
     * [SelriVikSearchBar] is a shared composable component that provides a Search Bar using the shared theming.
     *
     * @param searchValue the state that holds the user entry while typing something in the search bar.
     * @param onSearchValueChanged is a lambda that returns what was typed by the user
     * @param onClearClicked is a lambda to provide an on click behavior to the action closing icon.
     * @param onSwitchClicked is a lambda that is triggered only if [showFlavoredItems] is true.
     * @param onSearchClicked to provide an on click behavior to the action search icon
     * @param showFlavoredItems allows for the [WithFavourites] to show the [Switch] contents.
     * @param checked the on/off state of the [Switch].
     * @param enabled toggle controls the [SearchBar] Enabler
     */

    @Composable
    fun WithFavourites(
        searchValue: String,
        checked: Boolean,
        onSearchValueChanged: (String) -> Unit,
        onSearchClicked: () -> Unit = {},
        onSwitchClicked: (Boolean) -> Unit,
        onClearClicked: () -> Unit,
        showFlavoredItems: Boolean,
        enabled: Boolean = true,
    ) {
        // The spacer is always last, so spacing below holds with or without the switch.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Arguments are positional: onClearClicked and onSearchClicked share the type () ->
            // Unit, so swapping them still compiles but swaps their behaviour.
            SearchBar(
                searchValue,
                onSearchValueChanged,
                onClearClicked,
                onSearchClicked,
                enabled = enabled,
            )
            // When showFlavoredItems is false, checked and onSwitchClicked are never used.
            if (showFlavoredItems) {
                // checked is named in its own position, so onSwitchClicked can follow positionally
                // only while checked stays Switch's first parameter.
                Switch(
                    checked = checked,
                    onSwitchClicked
                )
            }
            SelriVikSpacer(dimen = gridPadding.grid_2)
        }
    }

    /**
     * [SelriVikSearchBar] is a shared composable component that provides a Search Bar using the shared theming.
     * the following parameters mirror those in [SearchBar]'s wrappers parent Composable
     * @param searchValue the state that holds the user entry while typing something in the search bar.
     * @param onSearchValueChanged is a lambda that returns what was typed by the user
     * @param onSearchClicked to provide an on click behavior to the action search icon
     * @param enabled toggles the [SearchBar]'s components Enabler
     * [singleActionIcon] is passed on to the [SearchBar]
     */
    @Composable
    fun Base(
        searchValue: String,
        onSearchValueChanged: (String) -> Unit,
        onClearClicked: () -> Unit,
        onSearchClicked: () -> Unit,
        onClick: () -> Unit,
        enabled: Boolean = true,
        singleActionIcon: Boolean = true,
    ) {
        // onClearClicked, onSearchClicked and onClick all have type () -> Unit, so the compiler
        // does not check their positional order.
        SearchBar(
            searchValue,
            onSearchValueChanged,
            onClearClicked,
            onSearchClicked,
            onClick,
            enabled = enabled,
            singleActionIcon = singleActionIcon
        )
    }
}
