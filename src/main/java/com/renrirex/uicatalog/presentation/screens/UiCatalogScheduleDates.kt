/*
 * Catalog page for the schedule's day strip, with its data kept in remembered state.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikWatchScheduleDates
import com.renrirex.uicomponents.sampleScheduleDatesData

/** The schedule's day strip; a tap selects a day. */
@Composable
fun UiCatalogScheduleDates() = UiCatalogBase(stringResource(R.string.schedule_dates_title)) {
    var dates by remember { mutableStateOf(sampleScheduleDatesData) }
    UiCatalogRow(stringResource(R.string.schedule_dates_header)) {
        // A click replaces the state with a copy of the data that carries the new selectedDate, so
        // the strip recomposes with that day selected.
        SelriVikWatchScheduleDates(dateList = dates, onScheduleDateClicked = { dates = dates.copy(selectedDate = it) })
    }
}
