/*
 * Shows the user's topic preferences as three tabs, with a titled switch for each item in the
 * selected tab. TopicsScreen takes MyAccountViewModel from Hilt, collects its topicsState and asks
 * it to load preferences when the screen first composes. From that state it shows a loading view,
 * an error view with retry, or the content. In the content, tab clicks go back through
 * onTopicTabSelected and each switch goes through onTopicToggle. The state's pending and failed id
 * sets control which switches are enabled and whether an inline failure message appears.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.myaccount.presentation.MyAccountViewModel
import com.renrirex.myaccount.presentation.TopicTab
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.SelriVikSwitch

@Composable
fun TopicsScreen() {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, such as the navigation
    // back stack entry, so recompositions reuse the same view model.
    val viewModel: MyAccountViewModel = hiltViewModel()
    // Collection pauses while the lifecycle is below STARTED, and the delegate makes every read of
    // state recompose this screen when a new value arrives.
    val state by viewModel.topicsState.collectAsStateWithLifecycle()

    // The Unit key never changes, so loading runs once per entry into composition rather than on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadTopicsPreferences()
    }

    Scaffold(
        modifier = Modifier.background(SelriVikColors.BackgroundBrush),
        topBar = {},
        containerColor = Color.Transparent
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Branch order matters: if isLoading and hasError are both true, the loading view
            // wins, and content shows only when both are false.
            when {
                state.isLoading -> SelriVikLoadingScreen()

                // Retry reuses the same load call as the initial LaunchedEffect.
                state.hasError -> SelriVikErrorScreen(
                    onClickAction = { viewModel.loadTopicsPreferences() }
                )

                else -> {
                    SelriVikScreenContainer.ScrollableColumn(
                        modifier = Modifier.padding(horizontal = gridPadding.grid_5),
                    ) {
                        SelriVikSpacer(size = gridPadding.grid_4)

                        // Tabs
                        TopicTabs(
                            selectedTab = state.selectedTab,
                            onTabSelected = viewModel::onTopicTabSelected
                        )

                        SelriVikSpacer(size = gridPadding.grid_2)

                        // Inline error if last update failed
                        if (state.failedItemIds.isNotEmpty()) {
                            Text(
                                text = stringResource(R.string.my_account_topics_update_failed),
                                color = SelriVikColors.PrimaryRed,
                                style = SelriVikType.Paragraph
                            )
                            SelriVikSpacer(size = gridPadding.grid_2)
                        }

                        // If the selected tab has no items, only the tabs and spacers render.
                        val items = state.itemsForSelectedTab()
                        for (item in items) {
                            // A pending item's switch is disabled below, so it cannot be toggled
                            // again until its id leaves pendingItemIds.
                            val isPending = item.id in state.pendingItemIds
                            val isOn = state.isSelected(item.id)

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = gridPadding.grid_2),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // weight(1f) gives the title all width left after the fixed switch
                                // slot. With unlimited maxLines, long titles wrap instead of being
                                // cut with an ellipsis.
                                Text(
                                    text = item.title,
                                    modifier = Modifier.weight(1f).padding(end = gridPadding.grid_2),
                                    color = SelriVikColors.TertiaryBlue,
                                    overflow = TextOverflow.Clip,
                                    maxLines = Int.MAX_VALUE,
                                    style = SelriVikType.Paragraph
                                )

                                // A fixed 52.dp slot keeps switches lined up in one column
                                // whatever the title length, and wrapContentWidth(End) pins the
                                // switch to the slot's right edge.
                                Box(
                                    modifier = Modifier
                                        .width(52.dp)
                                        .wrapContentWidth(Alignment.End),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    // The position shown comes from isOn in state, and the
                                    // callback only passes the requested value and the item id to
                                    // the view model.
                                    SelriVikSwitch(
                                        checked = isOn,
                                        onCheckedChange = { checked ->
                                            viewModel.onTopicToggle(
                                                itemId = item.id,
                                                selected = checked
                                            )
                                        },
                                        enabled = !isPending
                                    )
                                }
                            }
                            // A divider follows every row, including the last one.
                            HorizontalDivider(color = SelriVikColors.MidGrey)
                        }

                        SelriVikSpacer(size = gridPadding.grid_4)
                    }
                }
            }
        }
    }
}

/**
 * Lays out three tabs in a fixed order: SHOWS, SECTIONS, then PRESENTERS. Each tab compares its
 * own value with selectedTab, so at most one is highlighted, and a click passes that tab's value
 * to onTabSelected.
 */
@Composable
private fun TopicTabs(
    selectedTab: TopicTab,
    onTabSelected: (TopicTab) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_3),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TopicTabItem(
            title = stringResource(R.string.edit_my_feed_shows),
            selected = selectedTab == TopicTab.SHOWS,
            onClick = { onTabSelected(TopicTab.SHOWS) }
        )
        TopicTabItem(
            title = stringResource(R.string.my_account_topics_option),
            selected = selectedTab == TopicTab.SECTIONS,
            onClick = { onTabSelected(TopicTab.SECTIONS) }
        )
        TopicTabItem(
            title = stringResource(R.string.edit_my_feed_presenters),
            selected = selectedTab == TopicTab.PRESENTERS,
            onClick = { onTabSelected(TopicTab.PRESENTERS) }
        )
    }
}

/**
 * Draws one tab label whose selection changes only its text style and color. The remembered
 * interaction source with a null indication removes the click ripple. Because padding comes after
 * clickable, the padded area is part of the touch target.
 */
@Composable
private fun TopicTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    val style = if (selected) SelriVikType.MBold else SelriVikType.M
    val color = if (selected) SelriVikColors.PrimaryBlue else SelriVikColors.TertiaryBlue

    Text(
        text = title,
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(vertical = gridPadding.grid_1)
            .padding(end = gridPadding.grid_2),
        color = color,
        style = style
    )
}
