/*
 * Catalog page for the latest-episodes component, with a switch that changes both its layout mode
 * and its sample data.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikLatestEpisodes
import com.renrirex.uicomponents.SelriVikSwitch
import com.renrirex.uicomponents.previousEpisodesItemLong
import com.renrirex.uicomponents.previousEpisodesItemsShort

/** A show's latest episodes, in one column of three or, switched, two columns of four. */
@Composable
fun UiCatalogPreviousEpisodes() = UiCatalogBase(stringResource(R.string.previous_episodes_title)) {
    // The flag starts false, so the short list and the default layout show first.
    var isNumberPicker by remember { mutableStateOf(false) }
    UiCatalogRow(stringResource(R.string.previous_episodes_header)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(gridPadding.grid_5),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.previous_episodes_switch_text))
            // The switch inverts the flag rather than using a passed value, so each tap alternates
            // between the two modes.
            SelriVikSwitch(isNumberPicker, { isNumberPicker = !isNumberPicker })
        }
        // One flag picks both the mode passed in and the sample list, so the longer list appears
        // only in number-picker mode. Both click handlers are empty.
        SelriVikLatestEpisodes("Latest Nigel Farage", isNumberPicker, if (isNumberPicker) previousEpisodesItemLong else previousEpisodesItemsShort, {}, {})
    }
}
