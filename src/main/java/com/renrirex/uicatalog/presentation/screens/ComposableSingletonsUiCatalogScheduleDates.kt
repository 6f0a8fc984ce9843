/*
 * Holds composable lambdas for the catalog's schedule-dates entry. One renders sample dates with
 * the watch-schedule component, one wraps that content in a titled catalog row, and one is a
 * preview that calls UiCatalogScheduleDates.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikWatchScheduleDates
import com.renrirex.uicomponents.getSampleScheduleDatesData

internal val scheduleDatesContent: @Composable () -> Unit = {
    val watchTimeItems = getSampleScheduleDatesData()
    SelriVikWatchScheduleDates(
        dateList = watchTimeItems,
        onScheduleDateClicked = {
        }
    )
}

internal val scheduleDatesRow: @Composable () -> Unit = {
    UiCatalogRow(
        title = stringResource(R.string.schedule_dates_header),
        content = scheduleDatesContent
    )
}

internal val scheduleDatesPreview: @Composable () -> Unit = {
    UiCatalogScheduleDates()
}
