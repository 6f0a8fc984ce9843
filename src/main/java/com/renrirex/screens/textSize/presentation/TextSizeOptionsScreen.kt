/*
 * Lets the user pick a text size from a radio list. The first overload collects
 * TextSizeOptionsViewModel's state, aware of the lifecycle, and passes its current option, its
 * items and setEvent to the second. The second draws a title and one row per item, and reports a
 * tap as OnTextSizeClicked with that row's option.
 */
package com.renrirex.screens.textSize.presentation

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
import com.renrirex.screens.textSize.presentation.events.OnTextSizeClicked
import com.renrirex.screens.textSize.presentation.state.TextSizeItem
import com.renrirex.screens.textSize.presentation.state.TextSizeOption

@Composable
fun TextSizeOptionsScreen(viewModel: TextSizeOptionsViewModel = hiltViewModel()) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    TextSizeOptionsScreen(currentTextSize = state.currentlyChosenOption, textSizeOptions = state.items, onEvent = viewModel::setEvent)
}

/** One row a text size; choosing one sends its option. */
@Composable
fun TextSizeOptionsScreen(currentTextSize: TextSizeOption, textSizeOptions: List<TextSizeItem>, onEvent: (Event) -> Unit) {
    Column(Modifier.fillMaxSize().background(SelriVikColors.White).padding(gridPadding.grid_5)) {
        Text(stringResource(R.string.text_size_title), style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
        // Equality with the current option decides the check mark; when no item matches, no row is
        // checked.
        textSizeOptions.forEach { item ->
            val selected = item.option == currentTextSize
            // The row takes the click and sends its option even when it is already the checked
            // one.
            Row(
                Modifier.fillMaxWidth().selectable(selected) { onEvent(OnTextSizeClicked(item.option)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null onClick the button only shows the state, and taps fall through to
                // the row.
                RadioButton(selected = selected, onClick = null)
                Text(stringResource(item.label), style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue)
            }
        }
    }
}
