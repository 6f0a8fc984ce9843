/*
 * Renders a content item as a row that can be swiped from end to start to remove it or tapped to
 * open it. SelriVikSwipeableItem builds a SwipeToDismissBoxState whose confirm callback reports
 * the removal and then hides the row through AnimatedVisibility. RemoveButton draws the red action
 * revealed behind the row. mapToUiContentItem turns the item into the UiContentItem passed to both
 * callbacks. The swipe state is remembered against density and the callbacks, so a new item or new
 * onSwiped produces a fresh state.
 */
package com.renrirex.uicomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.renrirex.domain.models.UiContentItem
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

/**
 * Fraction of the total swipe distance the row must pass before a release commits; for example, a
 * 400 px distance needs 240 px.
 */
private const val PositionalThreshold = 0.6f

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelriVikSwipeableItem(
    item: SelriVikBleedItem,
    onItemClicked: (UiContentItem) -> Unit,
    onSwiped: (UiContentItem) -> Unit
) {
    val density = LocalDensity.current
    
    // Keyed on item so a new item starts visible again; it is set to false only after a removal is
    // confirmed, which triggers the slide-out exit.
    var isVisible by remember(item) { mutableStateOf(true) }
    val confirmValueChange = remember(onSwiped, item) {
        { value: SwipeToDismissBoxValue ->
            when (value) {
                // EndToStart is the only accepted target; onSwiped runs before the row is hidden,
                // and returning true lets the state commit to dismissal.
                SwipeToDismissBoxValue.EndToStart -> {
                    onSwiped.invoke(mapToUiContentItem(item))
                    isVisible = false
                    true
                }

                else -> false
            }
        }
    }
    // Remembered without keys so the lambda keeps one identity, which keeps swipeState from being
    // rebuilt on every recomposition.
    val positionalThreshold = remember { { totalDistance: Float -> totalDistance * PositionalThreshold } }
    // Recreated whenever density or either lambda changes; each new instance starts Settled.
    val swipeState = remember(density, confirmValueChange, positionalThreshold) {
        SwipeToDismissBoxState(
            initialValue = SwipeToDismissBoxValue.Settled,
            density = density,
            confirmValueChange = confirmValueChange,
            positionalThreshold = positionalThreshold
        )
    }

    // When isVisible turns false, the whole row slides out horizontally.
    AnimatedVisibility(visible = isVisible, enter = slideInHorizontally(), exit = slideOutHorizontally()) {
        SwipeToDismissBox(
            state = swipeState,
            backgroundContent = {
                if (swipeState.dismissDirection != SwipeToDismissBoxValue.Settled) {
                    // The red fill appears only while a swipe direction is active, so nothing
                    // shows behind the row at rest.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(SelriVikColors.PrimaryRed),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Pins the button to the end edge, where an end-to-start swipe uncovers
                        // it.
                        Box(
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {
                            RemoveButton()
                        }
                    }
                }
            },
            modifier = Modifier.padding(bottom = gridPadding.grid_2),
            enableDismissFromStartToEnd = false,
            enableDismissFromEndToStart = true
        ) {
            // The opaque white background hides the red layer until the row moves.
            Box(
                modifier = Modifier.background(SelriVikColors.White),
                contentAlignment = Alignment.TopStart,
            ) {
                // Taps report the same mapped UiContentItem that a swipe reports.
                SelriVikBleed(
                    item = item, onBleedSelected = { onItemClicked.invoke(
                        mapToUiContentItem(item)
                    ) }
                )
            }
        }
    }
}

@Composable
private fun BoxScope.RemoveButton() {
    // Fixed width and height keep the revealed action the same size for every row.
    Column(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .size(size.selriVikMyGBNRemoveButtonWidth, size.selriVikMyGBNRemoveButtonHeight)
            .background(SelriVikColors.PrimaryRed)
            .padding(gridPadding.grid_2),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Setting both minLines and maxLines to 2 keeps the label exactly two lines tall, whatever
        // the text length.
        Text(
            text = stringResource(id = R.string.my_gbn_save_remove_button_text),
            style = SelriVikType.sized(SelriVikType.XS),
            color = SelriVikColors.White,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2
        )
        SelriVikSpacer(gridPadding.grid_1)
        // No content description is set because the label text above carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_save_remove),
            contentDescription = null,
            modifier = Modifier.size(size.selriVikMyGBNRemoveIconSize),
            tint = SelriVikColors.AlwaysWhite
        )
    }
}

/**
 * memberOnly is derived from contentType, and analyticValue takes the item's display text.
 */
private fun mapToUiContentItem(item: SelriVikBleedItem): UiContentItem {
    return UiContentItem(
        itemId = item.id,
        isClip = item.isClip,
        isShow = item.isShow,
        contentType = item.contentType,
        analyticValue = item.text,
        memberOnly = item.contentType.isMemberOnly,
        primarySectionId = item.primarySectionId
    )
}
