/*
 * Builds a navigation drawer as a white, full-size column with two parts: a scrolling upper part
 * (profile header, search field, category list) and a pinned lower part (an optional ad-unit
 * switch and quick links). Content receives all data and handlers from its caller and keeps only
 * the scroll position and the search field's measured offset itself. Each click handler receives
 * nothing, the trimmed search text, the tapped chip, or the Context that Header and QuickLinksRow
 * read from LocalContext. All plain labels go through DrawerText, which makes a label clickable
 * only when it is given a handler.
 */
package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import com.renrirex.resources.ui.theme.SelriVikType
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

/**
 * Groups the drawer's composables; only Content can be called from outside.
 */
object SelriVikNavigationDrawer {

    /**
     * The search field is controlled, so its text changes only if the caller passes the new value
     * from onSearchValueChanged back in as searchValue. The defaults let the drawer render without
     * a caller, using previewDrawerCategories and the "9.9K" points label.
     */
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        userName: UserName? = null,
        activeMembershipName: String? = null,
        loyaltyPointsText: String? = "9.9K",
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
        // The inner column scrolls with this state, and the search field's focus handler uses the
        // same state to move that column.
        val drawerScrollState = rememberScrollState()
        val scope = rememberCoroutineScope()
        // Holds the search field's top y offset within the inner column, in pixels. It is 0 until
        // the first layout pass and is remembered so it survives recomposition.
        val searchFieldTopInDrawer = remember { mutableIntStateOf(0) }
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(SelriVikColors.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives this column all the height left over after the bottom rows, so the
            // switch and quick links stay visible however long the category list grows.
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
                // The measured y is taken in the same content coordinates that animateScrollTo
                // uses, so scrolling to it brings the field's top to the drawer's top. For
                // example, a 400 px header plus spacer gives y = 400, and the scroll target is
                // clamped to the maximum scroll. The search handler receives the trimmed text, so
                // "  cats " is sent as "cats", while onSearchValueChanged still receives the raw
                // text.
                SearchField(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            searchFieldTopInDrawer.intValue = coordinates.positionInParent().y.toInt()
                        }
                        // Scroll the search field into view once it gains focus.
                        .onFocusChanged { focusState ->
                            if (focusState.hasFocus) {
                                // animateScrollTo suspends, and onFocusChanged is not a coroutine,
                                // so the scroll runs in the composition-bound scope. That scope is
                                // cancelled when the drawer leaves composition.
                                scope.launch {
                                    // Reads the offset when the coroutine runs, so it uses the
                                    // latest layout.
                                    drawerScrollState.animateScrollTo(searchFieldTopInDrawer.intValue)
                                }
                            }
                        },
                    searchValue = searchValue,
                    onSearchValueChanged = onSearchValueChanged,
                    onSearchClicked = { onSearchClicked(searchValue.trim()) },
                )
                SelriVikSpacer(gridPadding.grid_3)
                // An empty category list adds only the spacers around it.
                CategoriesSection(
                    categories = categories,
                    onCategoryChipClicked = onCategoryChipClicked,
                )
                SelriVikSpacer(gridPadding.grid_4)
            }
            SelriVikSpacer(gridPadding.grid_3)
            // A null value hides both the switch row and its spacer; true or false sets the
            // switch.
            if (showAdUnitIds != null) {
                AdUnitIdsSwitchRow(
                    checked = showAdUnitIds,
                    onCheckedChange = onShowAdUnitIdsChanged,
                )
                SelriVikSpacer(gridPadding.grid_2_5)
            }
            // Sits below the scrolling column, so it is never scrolled out of view.
            QuickLinksRow(
                onSettingsClicked = onSettingsClicked,
                onShopClicked = onShopClicked,
            )
            SelriVikSpacer(gridPadding.grid_5)
        }
    }

    /**
     * A null user shows "Sign in", which is still wired to onEditProfileClicked. The name is
     * trimmed, so a first name "Ann" with an empty last name shows "Ann" instead of "Ann ".
     */
    @Composable
    private fun Header(
        userName: UserName?,
        activeMembershipName: String?,
        loyaltyPointsText: String?,
        followedTopicsCount: Int,
        savedArticlesCount: Int,
        onEditProfileClicked: () -> Unit,
        onLoyaltyPointsClicked: () -> Unit,
        onFollowedTopicsClicked: (Context) -> Unit,
        onSavedArticlesClicked: (Context) -> Unit,
    ) {
        // The Context is captured during composition and handed to each click lambda that needs
        // it.
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxWidth().padding(gridPadding.grid_5)) {
            DrawerText(userName?.let { "${it.firstName} ${it.lastName}".trim() } ?: "Sign in", SelriVikType.XLBold, onEditProfileClicked)
            // A null membership name or a null points text removes that line entirely.
            activeMembershipName?.let { DrawerText(it, SelriVikType.Paragraph) }
            loyaltyPointsText?.let { DrawerText("Loyalty points: $it", SelriVikType.Paragraph, onLoyaltyPointsClicked) }
            DrawerText("Followed topics ($followedTopicsCount)", SelriVikType.Paragraph) { onFollowedTopicsClicked(context) }
            DrawerText("Saved articles ($savedArticlesCount)", SelriVikType.Paragraph) { onSavedArticlesClicked(context) }
        }
    }

    /**
     * Two actions call the same onSearchClicked: the keyboard's Search action and the trailing
     * "Search" text. The caller's modifier comes first in the chain, so the size and padding are
     * added after its position and focus modifiers.
     */
    @Composable
    private fun SearchField(
        modifier: Modifier,
        searchValue: String,
        onSearchValueChanged: (String) -> Unit,
        onSearchClicked: () -> Unit,
    ) {
        OutlinedTextField(
            value = searchValue,
            onValueChange = onSearchValueChanged,
            modifier = modifier.fillMaxWidth().padding(horizontal = gridPadding.grid_5),
            placeholder = { Text("Search") },
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearchClicked() }),
            trailingIcon = { Text("Search", modifier = Modifier.clickable(onClick = onSearchClicked).padding(gridPadding.grid_2)) },
        )
    }

    /**
     * Each category shows its title, which cannot be clicked, followed by one clickable line per
     * chip. A tap passes the chip object itself to the handler.
     */
    @Composable
    private fun CategoriesSection(
        categories: List<DrawerCategoryData>,
        onCategoryChipClicked: (DrawerCategoryChipData) -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = gridPadding.grid_5)) {
            categories.forEach { category ->
                DrawerText(category.title, SelriVikType.XLBold)
                category.chips.forEach { chip -> DrawerText(chip.title, SelriVikType.Paragraph) { onCategoryChipClicked(chip) } }
            }
        }
    }

    /**
     * The switch shows only the checked value it is given; a toggle takes effect only when the
     * caller passes the new value back.
     */
    @Composable
    private fun AdUnitIdsSwitchRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = gridPadding.grid_5), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the label take the free width and pushes the switch to the row's
            // end.
            Text("Show ad unit ids", modifier = Modifier.weight(1f), color = SelriVikColors.TertiaryBlue)
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }

    @Composable
    private fun QuickLinksRow(onSettingsClicked: (Context) -> Unit, onShopClicked: (Context) -> Unit) {
        val context = LocalContext.current
        // SpaceBetween puts "Settings" at the start of the row and "Shop" at the end.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = gridPadding.grid_5), horizontalArrangement = Arrangement.SpaceBetween) {
            DrawerText("Settings", SelriVikType.Paragraph) { onSettingsClicked(context) }
            DrawerText("Shop", SelriVikType.Paragraph) { onShopClicked(context) }
        }
    }

    /**
     * Labels without a handler stay plain text. Because padding comes before clickable in the
     * chain, the tap area covers the text but not its vertical padding.
     */
    @Composable
    private fun DrawerText(text: String, style: TextStyle, onClick: (() -> Unit)? = null) {
        Text(
            text = text,
            style = style,
            color = SelriVikColors.TertiaryBlue,
            modifier = Modifier.padding(vertical = gridPadding.grid_1_5).then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        )
    }
}

/**
 * The categories the drawer shows in previews, before the menu layout has loaded.
 */
internal val previewDrawerCategories = listOf(
    DrawerCategoryData("News", listOf(DrawerCategoryChipData("Politics", 1L, "section"), DrawerCategoryChipData("Money", 2L, "section"))),
)
