/*
 * Renders the saved-items screen from a Hilt-provided view model, whose view state selects a
 * loading view, an error view with a retry, or the loaded content. The lifecycle hook and the
 * error retry both send OnSyncGBNSaved, so every reload goes through that one event. Loaded data
 * becomes either an empty-list message with a call-to-action button or the shared layout renderer,
 * whose clicks, swipes and scroll-end callbacks are turned into events sent back through setEvent.
 */
package com.renrirex.myGBN.screens.saved

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.GBNSavedLayoutContractContentLoaded
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myGBN.screens.saved.events.OnArticleOrClipClicked
import com.renrirex.myGBN.screens.saved.events.OnEmptyListMessageButtonClicked
import com.renrirex.myGBN.screens.saved.events.OnScrollEndReached
import com.renrirex.myGBN.screens.saved.events.OnSwiped
import com.renrirex.myGBN.screens.saved.events.OnSyncGBNSaved
import com.renrirex.myGBN.screens.saved.state.GBNSavedState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikButton

@Composable
fun SavedScreen() {
    // The view model is scoped by hiltViewModel, so recompositions reuse the same instance and its
    // state.
    val viewModel = hiltViewModel<GBNSavedScreenViewModel>()
    OnLifecycleEvent {
        viewModel.setEvent(OnSyncGBNSaved)
    }
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    // Copying viewState into a local val lets the smart cast to Success work, which a delegated
    // property would not allow.
    when (val state = viewState) {
        is GBNSavedState.Loading -> SelriVikLoadingScreen()
        is GBNSavedState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(OnSyncGBNSaved) })
        is GBNSavedState.Success -> {
            // Calls the private overload below; the view model never reaches it, only its setEvent
            // and adsConfiguration.
            SavedScreen(
                savedLayoutData = state.savedLayoutData,
                onEvent = viewModel::setEvent,
                adsConfig = viewModel.adsConfiguration
            )
        }
    }
}

/**
 * For example, two components where one has empty contentData and the other has three items still
 * show the layout, while all components being empty shows the message.
 */
@Composable
private fun SavedScreen(
    savedLayoutData: Result.Success<List<LayoutComponentContentData>>,
    onEvent: (Event) -> Unit,
    adsConfig: AdsConfiguration
) {
    // Show the empty message when no component has any content
    if (savedLayoutData.data.isEmpty() or savedLayoutData.data.none { it.contentData.isNotEmpty() }) {
        // Only the message is shown; the layout below is skipped.
        EmptyListContent(onEvent)
        return
    }

    GBNSavedLayoutContractContentLoaded(
        data = savedLayoutData.data,
        smallRegularOnClick = { onEvent(OnArticleOrClipClicked(it)) },
        onScrollEndReached = {
            if (savedLayoutData.data.any { it.isPartOfInfiniteScroll }) {
                onEvent(
                    OnScrollEndReached
                )
            }
        },
        adsConfiguration = adsConfig,
        onSwiped = { onEvent(OnSwiped(it)) }
    )
}

@Composable
private fun EmptyListContent(onEvent: (Event) -> Unit) {
    // Content is stacked from the top and aligned to the start, with the grid padding on all
    // sides.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = gridPadding.grid_5, vertical = gridPadding.grid_7_5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        EmptyListMessageTitle()
        SelriVikSpacer(size = gridPadding.grid_4)
        EmptyListMessageContent()
        SelriVikSpacer(size = gridPadding.grid_4)
        // The button is centered on its own, apart from the start-aligned column, and passes the
        // click context into the event for the view model to use.
        SelriVikButton.Cta.ContextButton(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = stringResource(id = R.string.saved_button_text),
            containerColor = SelriVikColors.PrimaryBlue,
            onClick = { context ->
                onEvent(OnEmptyListMessageButtonClicked(context))
            }
        )
    }
}
@Composable
private fun EmptyListMessageTitle() {
    // fillMaxWidth lets the title wrap across the full padded width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.saved_empty_list_title),
        style = SelriVikType.ParagraphBold,
        color = SelriVikColors.PrimaryBlue,
    )
}
@Composable
private fun EmptyListMessageContent() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null because the text beside it already carries the message.
        Icon(
            painter = painterResource(R.drawable.ic_fab_save),
            contentDescription = null,
            tint = SelriVikColors.TertiaryBlue
        )
        SelriVikSpacer(size = gridPadding.grid_4)
        // weight(1f) gives the text the width left after the icon and spacer, so long messages
        // wrap instead of pushing the icon off screen.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.saved_empty_list_message),
            style = SelriVikType.Paragraph,
            color = SelriVikColors.TertiaryBlue
        )
    }
}
