/*
 * Renders the live radio screen from a Hilt view model's state, showing a loading screen until the
 * state is loaded. The loaded screen stacks an ad banner, a comments button, and a pull-to-refresh
 * column. That column holds the live audio player, an optional show description and a schedule
 * carousel. Lifecycle hooks tie the view model to the screen: each resume sends a schedule sync
 * event, and leaving composition stops audio. Opening the drawer pauses playback, and closing it
 * resumes playback that the drawer interrupted. Clicks send analytics events through the view
 * model's setEvent, and a saveable flag opens the live comments sheet.
 */
package com.renrirex.listen.presentation.screens.live.presentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.api.PlayerProvider
import com.renrirex.comments.presentation.sheet.LiveCommentsSheet
import com.renrirex.comments.presentation.sheet.liveCommentsAllowed
import com.renrirex.core.presentation.Event
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.core.shared.presentation.LocalIsDrawerShown
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.UiContentItem
import com.renrirex.listen.presentation.screens.live.events.OnSyncScheduleTeasers
import com.renrirex.listen.presentation.screens.live.state.LiveState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikCarousel
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikFabBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
fun LiveScreen() {
  val viewModel: LiveViewModel = hiltViewModel()

  // Keyed on the view model, so the same lambda instance reaches the resume handler across
  // recompositions and is rebuilt only when the view model changes.
  val syncScheduleTeasers =
      remember(viewModel) { { viewModel.setEvent(OnSyncScheduleTeasers) } }
  OnLifecycleEvent(onResume = syncScheduleTeasers)

  val playerProvider = viewModel.playerProvider
  // The effect is keyed on the provider, so leaving composition or getting a new provider instance
  // runs onDispose, which stops audio on the view model's provider.
  DisposableEffect(playerProvider) { onDispose { viewModel.playerProvider.stopAudio() } }

  when (val state = viewModel.viewState.collectAsStateWithLifecycle().value) {
    is LiveState.Loading -> {
      SelriVikLoadingScreen()
    }
    is LiveState.Loaded -> {
      // The method reference is remembered so that callbacks keyed on onEvent below keep their
      // identity between recompositions.
      LiveScreen(
          playerProvider = viewModel.playerProvider,
          state = state,
          onEvent = remember(viewModel) { viewModel::setEvent },
      )
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LiveScreen(
    playerProvider: PlayerProvider,
    state: LiveState.Loaded,
    onEvent: (Event) -> Unit,
) {
  // Plain remember rather than rememberSaveable, so the refresh indicator starts hidden again
  // after the activity is recreated.
  val isRefreshing = remember { mutableStateOf(false) }

  val isDrawerShown = LocalIsDrawerShown.current
  // Captures the drawer state only at first composition; if the drawer is already open, auto-play
  // stays off until the drawer first closes, and nothing sets it back to false.
  val shouldAutoPlay = remember { mutableStateOf(isDrawerShown.not()) }
  // Saveable so that the pending resume survives recreation while the drawer is open.
  var resumeAudioPlaybackWhenDrawerClosed = rememberSaveable { mutableStateOf(false) }
  // Pause audio while the drawer is open and resume it on close if it was playing.
  LaunchedEffect(isDrawerShown) {
    if (isDrawerShown) {
      // The returned Boolean is read as whether audio was playing before the pause.
      val wasPlaying = playerProvider.pauseAudio()
      // A pause while nothing plays leaves the flag untouched, so a later close does not start
      // audio the user never had playing.
      if (wasPlaying) {
        resumeAudioPlaybackWhenDrawerClosed.value = true
      }
    } else {
      shouldAutoPlay.value = true
      // Cleared before playAudio so a second close does not resume again; for example, opening
      // while playing sets the flag, and closing clears it and plays once.
      if (resumeAudioPlaybackWhenDrawerClosed.value) {
        resumeAudioPlaybackWhenDrawerClosed.value = false
        playerProvider.playAudio()
      }
    }
  }

  val isCommentsSheetShown = rememberSaveable { mutableStateOf(false) }
  // Evaluated on every composition, and it gates both the comments button and the sheet's
  // visibility.
  val isCommentsEnabled = liveCommentsAllowed()
  // The play and pause events built here differ only in click and clickChapter2; the other fields
  // mark a live radio click on the listen page.
  val sendClickAnalyticsPlayStation =
      remember(onEvent) {
        {
          onEvent(
              OnAnalyticsEvent(
                  AnalyticsEvent.ClickAction(
                      page = PageType.LISTEN.value,
                      click = "listen play",
                      channelName = ChannelName.LIVE.value,
                      clickChapter2 = "play live",
                      clickChapter3 = "live radio",
                      contentType = ContentType.LISTEN,
                      pagePath = listOf(
                          PageType.LISTEN.value,
                          ChannelName.LIVE.value,
                      ),
                      clickChapter1 = "radio",
                  ),
              ),
          )
        }
      }
  val sendClickAnalyticsStopStation =
      remember(onEvent) {
        {
          onEvent(
              OnAnalyticsEvent(
                  AnalyticsEvent.ClickAction(
                      page = PageType.LISTEN.value,
                      click = "listen pause",
                      channelName = ChannelName.LIVE.value,
                      clickChapter2 = "pause live",
                      clickChapter3 = "live radio",
                      contentType = ContentType.LISTEN,
                      pagePath = listOf(
                          PageType.LISTEN.value,
                          ChannelName.LIVE.value,
                      ),
                      clickChapter1 = "radio",
                  ),
              ),
          )
        }
      }
  val sendClickAnalyticsReportAProblem = remember { {} }
  val sendClickAnalyticsRefresh = remember { { isRefreshing.value = false } }
  // Sends the comment click event first and then raises the sheet flag, but the sheet shows only
  // while isCommentsEnabled is also true.
  val sendClickAnalyticsCommentBox =
      remember(onEvent, isCommentsSheetShown) {
        {
          onEvent(
              OnAnalyticsEvent(
                  AnalyticsEvent.ClickAction(
                      page = PageType.LISTEN.value,
                      click = "comment",
                      channelName = ChannelName.LIVE.value,
                      clickChapter2 = "comment",
                      clickChapter3 = "comment",
                      pagePath = listOf(
                          PageType.LISTEN.value,
                          ChannelName.LIVE.value,
                      ),
                      clickChapter1 = "icon link",
                  ),
              ),
          )
          isCommentsSheetShown.value = true
        }
      }

  Box(modifier = Modifier.fillMaxSize()) {
    // A transparent container colour lets the brush painted by the background modifier show behind
    // the content.
    Scaffold(
        modifier = Modifier.background(brush = SelriVikColors.BackgroundBrush),
        bottomBar = { SelriVikAds.Leaderboard(unitId = state.adUnitId) },
        floatingActionButton = {
          SelriVikFabBar(
              modifier = Modifier,
              commentCount = "",
              onShareClick = {},
              onSaveClick = {},
              onCommentsClick = sendClickAnalyticsCommentBox,
              showSave = false,
              isSaved = false,
              showComments = isCommentsEnabled,
          )
        },
        containerColor = Color.Transparent,
        content = { padding ->
          Column(
              modifier =
                  Modifier.padding(
                      start = dimensions.size.horizontalScreenOffset,
                      end = dimensions.size.horizontalScreenOffset,
                  ),
          ) {
            // Pulling only sets isRefreshing to false; the indicator becomes true only when a live
            // schedule item is clicked, and it stays shown until the next pull.
            PullToRefreshBox(
                isRefreshing = isRefreshing.value,
                onRefresh = sendClickAnalyticsRefresh,
                modifier = Modifier.padding(padding),
            ) {
            SelriVikScreenContainer.ScrollableColumn {
              // With shouldAutoPlay false, for example when the drawer was open at first
              // composition, NEVER's ordinal is passed in place of the state's condition.
              val autoPlayMediaCondition =
                  if (shouldAutoPlay.value) {
                    state.autoPlayMediaCondition
                  } else {
                    AutoPlayMediaOption.NEVER.ordinal
                  }

              AudioPlayer(
                  playerProvider = playerProvider,
                  autoPlayMediaCondition = autoPlayMediaCondition,
                  onPlayClicked = sendClickAnalyticsPlayStation,
                  onPauseClicked = sendClickAnalyticsStopStation,
              )

              // The description block is skipped entirely when the state has no player data.
              state.scheduleLayoutData.uiAudioPlayerData?.let { Description(it) }

              SelriVikCarousel.Section(
                  title = stringResource(R.string.schedule_carousel_header),
                  items = state.scheduleLayoutData.selriVikSectionCarouselItem,
                  onCarouselScheduleItemCLick =
                      remember(onEvent) {
                        { item: UiContentItem, _: Context ->
                          onEvent(
                              OnAnalyticsEvent(
                                  AnalyticsEvent.ClickAction(
                                      page = PageType.LISTEN.value,
                                      click = item.analyticValue,
                                      channelName = ChannelName.LIVE.value,
                                      clickChapter2 = "schedule module",
                                      contentType = ContentType.LISTEN,
                                      pagePath = listOf(
                                          PageType.LISTEN.value,
                                          ChannelName.LIVE.value,
                                          item.analyticValue,
                                      ),
                                      clickChapter1 = "module",
                                  ),
                              ),
                          )

                          // Only items tagged Live raise the refresh indicator; every other
                          // content type just sends the analytics event.
                          when (item.contentType) {
                            is TagType.ContentType.Live -> {
                              isRefreshing.value = true
                            }

                            else -> Unit
                          }
                        }
                      },
              )
            }
            }
          }
        },
    )

    // Placed in the Box after the Scaffold so that the sheet draws above the screen; closing it
    // resets the saveable flag.
    LiveCommentsSheet(
        visible = isCommentsSheetShown.value && isCommentsEnabled,
        onClose = { isCommentsSheetShown.value = false },
    )
  }
}

@Composable
private fun AudioPlayer(
    playerProvider: PlayerProvider,
    autoPlayMediaCondition: Int,
    onPlayClicked: () -> Unit,
    onPauseClicked: () -> Unit,
) {
  // Puts a grid_4 gap above the provider's own player composable, which receives the live flag and
  // the click callbacks unchanged.
  SelriVikSpacer(size = gridPadding.grid_4)
  // The player plays the live station; the autoPlayMediaCondition value decides whether it starts
  // by itself.
  playerProvider.AudioPlayer(
      live = true,
      autoPlayMediaCondition = autoPlayMediaCondition,
      onPlayClicked = onPlayClicked,
      onPauseClicked = onPauseClicked,
  )
}

@Composable
private fun Description(uiAudioPlayerData: LiveState.UiAudioPlayerData) {
  // Centres the header and presenter lines above a body paragraph whose colour switches between
  // light and dark theme.
  Column(
      modifier = Modifier.padding(vertical = gridPadding.grid_3),
      horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    DescriptionHeader(
        title = uiAudioPlayerData.title,
        date = uiAudioPlayerData.date,
        presenters = uiAudioPlayerData.presenters,
    )
    SelriVikSpacer(size = gridPadding.grid_1_5)
    // Two padding modifiers are chained, giving grid_4 on both sides and then an extra grid_5
    // below the description.
    Text(
        modifier =
            Modifier
                .padding(horizontal = gridPadding.grid_4)
                .padding(bottom = gridPadding.grid_5),
        text = uiAudioPlayerData.description,
        color =
            if (SelriVikColors.isLight) {
              SelriVikColors.TertiaryBlue
            } else {
              SelriVikColors.AlwaysWhite
            },
        style = SelriVikType.Paragraph,
    )
  }
}

@Composable
private fun DescriptionHeader(
    title: String,
    date: String,
    presenters: List<String>?,
) {
  // The title and date are substituted into a formatted string resource, so their order and
  // wording come from that resource.
  Text(
      text = stringResource(R.string.live_screen_description_header, title, date),
      color = darkModeWhiteText(),
      textAlign = TextAlign.Center,
      style = SelriVikType.XLBold,
  )
  // A null list drops both the spacer and the presenter line; an empty list still shows the label
  // with nothing after it.
  presenters?.let {
    SelriVikSpacer(size = gridPadding.grid_1_5)
    Presenters(presenters)
  }
}

@Composable
private fun Presenters(list: List<String>) {
  // Copies size, weight and family from the M type style but not its colour, which comes from the
  // Text color argument instead.
  val presentersStyle = SpanStyle(
      fontSize = SelriVikType.M.fontSize,
      fontWeight = SelriVikType.M.fontWeight,
      fontFamily = SelriVikType.M.fontFamily,
  )
  val presentersLabel = stringResource(R.string.live_screen_presenters)
  Text(
      text = buildAnnotatedString {
        withStyle(presentersStyle) {
          append(presentersLabel)
          append(" ")
          // joinToString uses its default ", " separator, so a list of "A" and "B" is shown as the
          // label followed by "A, B".
          append(list.joinToString())
        }
      },
      color = darkModeWhiteText(),
  )
}

@Composable
private fun darkModeWhiteText(): Color {
  val isLightTheme = SelriVikColors.isLight
  return if (isLightTheme) {
    Color.Unspecified
  } else {
    SelriVikColors.AlwaysWhite
  }
}
