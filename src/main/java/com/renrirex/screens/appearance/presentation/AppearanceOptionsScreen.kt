/*
 * Lets the user pick one appearance option from a radio list. The first overload collects the view
 * model's state while the screen is at least started. It passes the chosen option, the available
 * items and setEvent to the second overload, which only draws the rows and reports clicks as
 * OnAppearanceClicked.
 */
package com.renrirex.screens.appearance.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.appearance.presentation.events.OnAppearanceClicked
import com.renrirex.screens.appearance.presentation.state.AppearanceItem
import com.renrirex.screens.appearance.presentation.state.AppearanceOption

@Composable
fun AppearanceOptionsScreen(viewModel: AppearanceOptionsViewModel = hiltViewModel()) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    AppearanceOptionsScreen(currentlyChosenOption = state.currentlyChosenOption, availableOptions = state.availableOptions, onEvent = viewModel::setEvent)
}

/** One row an appearance; choosing one sends its option. */
@Composable
fun AppearanceOptionsScreen(currentlyChosenOption: AppearanceOption, availableOptions: List<AppearanceItem>, onEvent: (Event) -> Unit) {
    Column(Modifier.fillMaxSize().background(SelriVikColors.White).padding(gridPadding.grid_5)) {
        Text(stringResource(R.string.appearance_title), style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
        // An item is checked when its value equals the current option; if none match, no row is
        // checked.
        availableOptions.forEach { item ->
            val selected = item.value == currentlyChosenOption
            // selectable puts the click on the whole row and fires even on the row already
            // checked, so the event can repeat the current option.
            Row(
                Modifier.fillMaxWidth().selectable(selected) { onEvent(OnAppearanceClicked(item.value)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null onClick leaves the radio button as a drawn marker only, so the row's
                // selectable gets every tap.
                RadioButton(selected = selected, onClick = null)
                Text(stringResource(item.labelRes), style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue)
            }
        }
    }
}
