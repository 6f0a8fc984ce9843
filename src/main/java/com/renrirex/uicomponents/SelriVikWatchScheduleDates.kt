/*
 * Shows a horizontal lazy list of day cells from dateList.dates and styles the one equal to
 * selectedDate. It keeps its own list state so it can jump to that day when first shown.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * The schedule's strip of days: each day's weekday over its date, the selected one highlighted; the
 * strip starts scrolled to the selected day, and a tap hands the day to onScheduleDateClicked.
 */
@Composable
fun SelriVikWatchScheduleDates(
    dateList: SelriVikScheduleDatesData,
    onScheduleDateClicked: (SelriVikScheduleDate) -> Unit,
) {
    // The list state is remembered so the scroll position survives recomposition and the effect
    // below can move it.
    val listState = rememberLazyListState()
    // Keyed on Unit, the effect runs once when the strip enters composition. A later change of
    // selectedDate does not scroll it again.
    LaunchedEffect(Unit) {
        // indexOf gives -1 when the selected day is not in the list, and that case skips the
        // scroll. With the selected day at index 4, scrollToItem(4) brings the fifth day to the
        // start of the strip.
        dateList.dates.indexOf(dateList.selectedDate).takeIf { it >= 0 }?.let { listState.scrollToItem(it) }
    }
    LazyRow(state = listState, horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_1)) {
        items(dateList.dates) { day ->
            val selected = day == dateList.selectedDate
            Column(
                modifier = Modifier
                    .background(if (selected) SelriVikColors.PrimaryBlue else Color.Transparent, RoundedCornerShape(gridPadding.grid_1))
                    .clickable { onScheduleDateClicked(day) }
                    .padding(gridPadding.grid_1),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Both lines of the selected day turn white on the blue background; all other days
                // use the tertiary blue on a transparent background.
                val color = if (selected) SelriVikColors.AlwaysWhite else SelriVikColors.TertiaryBlue
                Text(day.shortNameDayOfTheWeek, style = SelriVikType.SBold, color = color)
                Text(day.numberOfDayWithShortNameOfMonth, style = SelriVikType.XS, color = color)
            }
        }
    }
}
