/*
 * Shows the screen for editing "My feed", driven by a Hilt view model whose state flow is Loading,
 * Error or Success. The Success state fills a Scaffold with a top bar and one lazy list. The list
 * holds the favourite feeds (or an empty message), then a row of categories you can scroll
 * sideways, then the feeds of the selected category. Each user action is wrapped in an Event and
 * passed through a single onEvent callback, so every change of state happens in the view model,
 * and this code only reads the state it is given.
 */
package com.renrirex.myGBN.screens.editMyFeed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.domain.models.MyFeed
import com.renrirex.myGBN.screens.editMyFeed.events.OnAvatarClicked
import com.renrirex.myGBN.screens.editMyFeed.events.OnEditMyFeedOpened
import com.renrirex.myGBN.screens.editMyFeed.events.OnFeedCategoryChanged
import com.renrirex.myGBN.screens.editMyFeed.events.OnStarIconClicked
import com.renrirex.myGBN.screens.editMyFeed.state.GBNEditMyFeedState
import com.renrirex.myGBN.screens.myfeed.events.OnSyncGBNMyFeed
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikRow
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.PageType

@Composable
fun EditMyFeedScreen() {
    // The view model is tied to the current ViewModelStoreOwner, so recomposition reuses the same
    // instance and its state flow rather than creating a new one.
    val viewModel: GBNEditMyFeedViewModel = hiltViewModel()
    OnLifecycleEvent {
        viewModel.setEvent(OnEditMyFeedOpened)
    }

    // Collection pauses while the lifecycle is below STARTED. Binding the value in the when
    // subject smart-casts it, which lets the Success branch pass a typed state to the overload
    // below.
    when (val state = viewModel.viewState.collectAsStateWithLifecycle().value) {
        is GBNEditMyFeedState.Loading -> SelriVikLoadingScreen()
        is GBNEditMyFeedState.Error -> {
            // Retry sends OnSyncGBNMyFeed rather than the screen-opened event. The lambda is
            // remembered per view model so SelriVikErrorScreen gets a stable callback across
            // recompositions.
            val retry = remember(viewModel) { { viewModel.setEvent(OnSyncGBNMyFeed) } }
            SelriVikErrorScreen(
                onClickAction = retry,
            )
        }

        is GBNEditMyFeedState.Success -> EditMyFeedScreen(
            state = state,
            onEvent = viewModel::setEvent,
        )
    }
}

/**
 * This overload needs no view model: it renders a Success state and sends each user action to
 * onEvent.
 */
@Composable
fun EditMyFeedScreen(
    state: GBNEditMyFeedState.Success,
    onEvent: (Event) -> Unit,
) {
    // Padding comes before background here, so the brush is drawn only inside the inset area and
    // leaves the navigation bar region uncovered.
    val modifier = Modifier
        .navigationBarsPadding()
        .background(brush = SelriVikColors.BackgroundBrush)

    Scaffold(
        modifier = modifier,
        topBar = {
            Column(
                modifier = Modifier.padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val title = stringResource(id = R.string.my_gbn)
                // The account icon data calls this lambda with a Context, which it ignores. It is
                // remembered per onEvent, so a new lambda is made only when the callback changes.
                val accountClick = remember(onEvent) { { _: Context -> onEvent(OnAvatarClicked) } }
                val actions = listOf(
                    SelriVikTopBar.TopBarIconData.Dynamic.Account(
                        accountClick,
                        state.userName,
                        state.activeMembershipName
                    )
                )
                val navigationIcon = SelriVikTopBar.NavigationIcon.Back
                // The back button sends only an analytics click event; this code does no
                // navigation itself.
                val backClick = remember(onEvent) {
                    {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    pageName = PageType.MY_GBN.value,
                                    pageHierarchy = listOf(PageType.MY_GBN.value),
                                    clickText = "back",
                                    clickLocation = "header",
                                    clickType = "back"
                                )
                            )
                        )
                    }
                }

                SelriVikTopBar.CenterAligned(
                    title = title,
                    actions = actions,
                    navigationIcon = navigationIcon,
                    onNavigationButtonClicked = backClick
                )
            }
        },
        containerColor = Color.Transparent,
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(top = gridPadding.grid_7_5)
            ) {
                // The Column above applies the Scaffold's content padding first, so the list
                // begins below the top bar, and then adds extra space at the top.
                EditFeedContent(state, onEvent)
            }
        },
    )
}

@Composable
private fun EditFeedContent(state: GBNEditMyFeedState.Success, onEvent: (Event) -> Unit) {
    val itemModifier = Modifier
        .padding(horizontal = gridPadding.grid_5)
        .fillMaxWidth()
        .background(SelriVikColors.TransparentColor)
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // The number of favourites decides the first items in the list. With none there is a
        // single message item; with 3 there are 4 items, a header and three rows. The category
        // selector and the feeds of the active category come after these either way.
        val favourites = state.favouriteFeeds.data

        if (favourites.isEmpty())
            item {
                EmptyListMessage()
            }
        else {
            item {
                FavouriteSectionsHeader()
            }

            items(favourites.size) { index ->
                val myFeed = favourites[index]
                // The lambda gets the clicked feed as its argument rather than capturing myFeed,
                // so onEvent is its only key. On a favourite row it asks for favourite = false,
                // which removes the favourite.
                val starOnClick = remember(onEvent) {
                    { myFeedItem: MyFeed ->
                        onEvent(
                            OnStarIconClicked(myFeedItem, favourite = false)
                        )
                    }
                }
                // A filled star marks rows in the favourites section, while the rows of the active
                // category below show the outline icon.
                SelriVikRow.NonExpandableWithIcon(
                    itemModifier,
                    myFeed,
                    iconRes = R.drawable.ic_favorite_blue_filled,
                    iconTint = SelriVikColors.SecondaryBlue,
                    onClick = starOnClick
                )
            }
        }

        item {
            SectionsHeader(state.uiComponentState.categories, onEvent)
        }

        // This section appears whether or not the user has any favourites; with no feeds in the
        // category it shows only the selector.
        val activeCategoryFeeds = state.activeCategoryFeeds.data
        items(activeCategoryFeeds.size) { index ->
            val myFeed = activeCategoryFeeds[index]
            // On a category row the star asks for favourite = true. The row gets the outline icon
            // whatever the feed's current favourite status is.
            val starOnClick = remember(onEvent) {
                { feed: MyFeed ->
                    onEvent(
                        OnStarIconClicked(
                            feed,
                            favourite = true
                        )
                    )
                }
            }
            SelriVikRow.NonExpandableWithIcon(
                itemModifier,
                myFeed,
                iconRes = R.drawable.ic_favorite_blue,
                iconTint = SelriVikColors.SecondaryBlue,
                onClick = starOnClick
            )
        }
    }
}

/**
 * It emits a title, a spacer and a subtitle with no container of its own, so the caller's layout
 * decides how they are arranged.
 */
@Composable
internal fun EmptyListMessage() {
    Text(
        text = stringResource(id = R.string.edit_my_feed_title_empty_list),
        modifier = Modifier.padding(horizontal = gridPadding.grid_5),
        color = SelriVikColors.SecondaryBlue,
        style = SelriVikType.ParagraphBold
    )
    SelriVikSpacer(size = gridPadding.grid_5)
    Text(
        text = stringResource(id = R.string.edit_my_feed_subtitle_empty_list),
        modifier = Modifier.padding(horizontal = gridPadding.grid_5),
        color = SelriVikColors.Black,
        style = SelriVikType.Paragraph
    )
}

/**
 * The bottom padding separates the header text from the first favourite row.
 */
@Composable
internal fun FavouriteSectionsHeader() {
    Text(
        text = stringResource(id = R.string.edit_my_feed_title_favourites),
        modifier = Modifier.padding(
            start = gridPadding.grid_5,
            end = gridPadding.grid_5,
            bottom = gridPadding.grid_2_5
        ),
        color = SelriVikColors.SecondaryBlue,
        style = SelriVikType.ParagraphBold
    )
}

@Composable
private fun SectionsHeader(categories: GBNEditMyFeedState.FeedCategories, onEvent: (Event) -> Unit) {
    // The spacer puts a gap between the favourite section and the category row.
    SelriVikSpacer(size = gridPadding.grid_5)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = gridPadding.grid_3),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // indices.count() is the size of the list, and each item index is used to look up its
        // category.
        items(categories.categories.indices.count()) {
            val category = categories.categories[it]
            // Selection is an equality check against selectedCategory. If no category equals it,
            // every label is drawn unselected.
            val selected = category == categories.selectedCategory
            val color =
                if (selected) SelriVikColors.PrimaryRed else SelriVikColors.TertiaryBlue
            // A selected label is drawn in PrimaryRed with the bold style; the others use
            // TertiaryBlue and the regular style.
            val style = if (selected) SelriVikType.MBold else SelriVikType.M
            val text = category.name
            // This lambda captures category, so category is a remember key along with onEvent.
            // Without it, an item slot reused for another category would keep sending the old one.
            val clickEvent = remember(onEvent, category) {
                { onEvent(OnFeedCategoryChanged(category)) }
            }
            Text(
                text = text,
                Modifier
                    .clickable(onClick = clickEvent)
                    .padding(gridPadding.grid_2_5),
                color = color,
                style = style
            )
        }
    }
}
