/*
 * Lets the user pick one auto-play choice from a radio list. The first overload collects
 * AutoPlayMediaOptionsViewModel's state, aware of the lifecycle, and hands the current option, the
 * items and setEvent (as eventDispatcher) to the second. The second draws the rows and reports a
 * tap as OnAutoPlayMediaClicked with that row's option. Nothing changes on screen until the view
 * model emits a new current option.
 */
package com.renrirex.screens.autoPlayMedia.presentation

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
import com.renrirex.screens.autoPlayMedia.presentation.events.OnAutoPlayMediaClicked
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaItem
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption

@Composable
fun AutoPlayMediaOptionsScreen(viewModel: AutoPlayMediaOptionsViewModel = hiltViewModel()) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    AutoPlayMediaOptionsScreen(currentlyChosenOption = state.currentlyChosenOption, availableOptions = state.availableOptions, eventDispatcher = viewModel::setEvent)
}

/** One row an auto-play choice; choosing one sends its option. */
@Composable
fun AutoPlayMediaOptionsScreen(currentlyChosenOption: AutoPlayMediaOption, availableOptions: List<AutoPlayMediaItem>, eventDispatcher: (Event) -> Unit) {
    Column(Modifier.fillMaxSize().background(SelriVikColors.White).padding(gridPadding.grid_5)) {
        Text(stringResource(R.string.auto_play_media_title), style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
        // Rows follow the list's order; a row is checked when its option equals the current one,
        // so no row is checked when no item matches.
        availableOptions.forEach { item ->
            val selected = item.option == currentlyChosenOption
            // The whole row is the touch target, and a tap on the checked row still dispatches its
            // option.
            Row(
                Modifier.fillMaxWidth().selectable(selected) { eventDispatcher(OnAutoPlayMediaClicked(item.option)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick is null, so the button only draws the state and never takes the tap from
                // the row.
                RadioButton(selected = selected, onClick = null)
                Text(stringResource(item.title), style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue)
            }
        }
    }
}
