/*
 * Holds a composable lambda that renders ScheduleScreen with a fixed Success state built from
 * sample data and no-op callbacks, so the screen can be drawn without a view model. The state has
 * the loading flags off, hasNextPage true, the month bar hidden and an empty top-bar text.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation

import androidx.compose.runtime.Composable
import com.renrirex.domain.models.TagType.ContentType
import com.renrirex.resources.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.loremIpsumShort
import com.renrirex.uicomponents.sampleScheduleDatesData
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState.ShowItem
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState.Success
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState.UiComponentsState

@Suppress("ktlint:standard:function-naming")
internal val `lambda-4`: @Composable () -> Unit =
    {
        ScheduleScreen(
            viewState = Success(
                uiState = UiComponentsState(
                    isLoadingContent = false,
                    screenTopBarText = "",
                    scheduleDatesData = sampleScheduleDatesData,
                    showMonthBar = false,
                    isLoadingNextPage = false,
                    hasNextPage = true
                ),
                showItems = listOf(
                    ShowItem(
                        startEpoch = 0,
                        topBarTitle = loremIpsumShort,
                        showTitle = loremIpsumShort,
                        imageUrl = ImageSource.ResId(R.drawable.sample_thief),
                        showTagItem = ContentType.Live(),
                        episodeNumber = "",
                        episodeTitle = "",
                        isDateHeader = true
                    ),
                    ShowItem(
                        startEpoch = 0,
                        topBarTitle = loremIpsumShort,
                        showTitle = loremIpsumShort,
                        imageUrl = ImageSource.ResId(R.drawable.sample_thief),
                        showTagItem = ContentType.Section(),
                        episodeNumber = "12:12",
                        episodeTitle = "",
                        isDateHeader = false
                    )
                )
            ),
            onEventSend = {},
            onSelectDate = { _, _ -> }
        )
    }
