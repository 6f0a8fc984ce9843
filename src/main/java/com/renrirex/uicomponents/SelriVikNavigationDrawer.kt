package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.runtime.rememberCoroutineScope
import com.renrirex.domain.models.UserName
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.gridPadding
import kotlinx.coroutines.launch

object SelriVikNavigationDrawer {

    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        userName: UserName? = null,
        activeMembershipName: String? = null,
        loyaltyPointsText: String = "9.9K",
        followedTopicsCount: Int = 0,
        savedArticlesCount: Int = 0,
        onEditProfileClicked: () -> Unit = {},
        onLoyaltyPointsClicked: () -> Unit = {},
        onFollowedTopicsClicked: (Context) -> Unit = {},
        onSavedArticlesClicked: (Context) -> Unit = {},
        onShopClicked: (Context) -> Unit = {},
        onSettingsClicked: (Context) -> Unit = {},
        categories: List<DrawerCategoryData> = previewDrawerCategories,
        searchValue: String = "",
        onSearchValueChanged: (String) -> Unit = {},
        onSearchClicked: (String) -> Unit = {},
        onCategoryChipClicked: (DrawerCategoryChipData) -> Unit = {},
        showAdUnitIds: Boolean? = null,
        onShowAdUnitIdsChanged: (Boolean) -> Unit = {},
    ) {
        val drawerScrollState = rememberScrollState()
        val scope = rememberCoroutineScope()
        // Holds the search field's top edge in pixels within the scrolled column's content, which
        // matches the units ScrollState uses. It stays 0 until the first layout pass, so an
        // earlier focus would scroll to the top.
        val searchFieldTopInDrawer = remember { mutableIntStateOf(0) }
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(SelriVikColors.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this column only the height left after the footer rows below it.
            // Only the header, search and categories scroll, and the footer stays pinned at the
            // bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(drawerScrollState),
            ) {
                Header(
                    userName = userName,
                    activeMembershipName = activeMembershipName,
                    loyaltyPointsText = loyaltyPointsText,
                    followedTopicsCount = followedTopicsCount,
                    savedArticlesCount = savedArticlesCount,
                    onEditProfileClicked = onEditProfileClicked,
                    onLoyaltyPointsClicked = onLoyaltyPointsClicked,
                    onFollowedTopicsClicked = onFollowedTopicsClicked,
                    onSavedArticlesClicked = onSavedArticlesClicked,
                )
                SelriVikSpacer(gridPadding.grid_3)
                // Each keystroke passes the raw text on, but a submitted search sends the text
                // with leading and trailing whitespace trimmed.
                SearchField(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            searchFieldTopInDrawer.intValue = coordinates.positionInParent().y.toInt()
                        }
                        // Scroll the search field into view once it gains focus.
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus) {
                                // animateScrollTo suspends, so it needs a coroutine. This scope is
                                // tied to the composition, so the animation is cancelled if the
                                // drawer leaves it.
                                scope.launch {
                                    drawerScrollState.animateScrollTo(searchFieldTopInDrawer.intValue)
                                }
                            }
                        },
                    searchValue = searchValue,
                    onSearchValueChanged = onSearchValueChanged,
                    onSearchClicked = { onSearchClicked(searchValue.trim()) },
                )
                SelriVikSpacer(gridPadding.grid_3)
                CategoriesSection(
                    categories = categories,
                    onCategoryChipClicked = onCategoryChipClicked,
                )
                SelriVikSpacer(gridPadding.grid_4)
            }
            SelriVikSpacer(gridPadding.grid_3)
            // A null value hides the ad unit switch row and its spacer entirely. True or false
            // shows the row with that checked state.
            if (showAdUnitIds != null) {
                AdUnitIdsSwitchRow(
                    checked = showAdUnitIds,
                    onCheckedChange = onShowAdUnitIdsChanged,
                )
                SelriVikSpacer(gridPadding.grid_2_5)
            }
            QuickLinksRow(
                onSettingsClicked = onSettingsClicked,
                onShopClicked = onShopClicked,
            )
            SelriVikSpacer(gridPadding.grid_5)
        }
    }

}
