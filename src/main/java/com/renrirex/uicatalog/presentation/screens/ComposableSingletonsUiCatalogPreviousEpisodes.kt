/*
 * Holds two composable lambdas for the previous-episodes catalog screen. The first keeps a
 * remembered boolean, shows a labelled switch row that flips it, and gives the episodes component
 * one of two lists based on that flag. The second just renders UiCatalogPreviousEpisodes. The flag
 * lives only in the first lambda's composition, so it is lost when that lambda leaves composition.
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

internal object `ComposableSingletons$UiCatalogPreviousEpisodesKt` {

    /**
     * The flag starts false, so threeElementsList is passed until the first toggle, and each
     * toggle then swaps to the other list.
     */
    internal val `lambda$-1873156932`: @Composable () -> Unit = {
        var isNumberPicker by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(gridPadding.grid_5),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween on a full-width row, this label sits at the start and the switch
            // at the end.
            Text(stringResource(R.string.previous_episodes_switch_text))
            // The switch ignores the reported value and toggles the stored state
            SelriVikSwitch(isNumberPicker, { isNumberPicker = !isNumberPicker })
        }
        SelriVikLatestEpisodes(
            "Latest Nigel Farage",
            true,
            if (isNumberPicker) fourElementsList else threeElementsList,
            {},
            {}
        )
    }

    internal val `lambda$1967747201`: @Composable () -> Unit = {
        UiCatalogPreviousEpisodes()
    }
}
