package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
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
            SelriVikSpacer(gridPadding.grid_2)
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

    @Composable
    private fun SearchBar(
        searchValue: String,
        onSearchValueChanged: (String) -> Unit,
        onClearClicked: () -> Unit,
        onSearchClicked: () -> Unit,
        onClick: () -> Unit = {},
        enabled: Boolean = true,
        singleActionIcon: Boolean = false,
    ) {
        OutlinedTextField(
            value = searchValue,
            onValueChange = onSearchValueChanged,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = gridPadding.grid_5)
                .clickable(onClick = onClick),
            enabled = enabled,
            singleLine = true,
            textStyle = SelriVikType.Paragraph,
            placeholder = {
                Text(
                    text = stringResource(R.string.gb_news_search_bar_placeholder),
                    color = SelriVikColors.TertiaryBlue,
                    style = SelriVikType.Paragraph,
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchClicked() }),
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With a single action icon the clear icon takes the search icon's place once
                    // something is typed.
                    if (searchValue.isNotEmpty()) {
                        Text("X", color = SelriVikColors.TertiaryBlue, modifier = Modifier.clickable(onClick = onClearClicked).padding(gridPadding.grid_2))
                    }
                    if (!singleActionIcon || searchValue.isEmpty()) {
                        Icon(
                            painter = painterResource(R.drawable.ic_search),
                            contentDescription = "Search",
                            tint = SelriVikColors.SecondaryBlue,
                            modifier = Modifier.clickable(onClick = onSearchClicked).padding(gridPadding.grid_2),
                        )
                    }
                }
            },
        )
    }

    @Composable
    private fun Switch(checked: Boolean, onSwitchClicked: (Boolean) -> Unit) {
        Row(
            modifier = Modifier.padding(horizontal = gridPadding.grid_5),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Favourites", color = SelriVikColors.TertiaryBlue, style = SelriVikType.Paragraph, modifier = Modifier.weight(1f))
            androidx.compose.material3.Switch(checked = checked, onCheckedChange = onSwitchClicked)
        }
    }
}
