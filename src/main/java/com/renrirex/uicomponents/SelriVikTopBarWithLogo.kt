/*
 * Builds the bar as a column: a full-width row of controls on top, then a horizontally scrolling
 * row of category chips. One Context read during composition is handed to every action's onClick
 * and to onWatchClick. The extra actions and castButton are drawn in one loop, so they appear in
 * the order of the actions list followed by the cast button.
 */
package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.UserName
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/**
 * The home tab's top bar: the drawer button and the logo, then the watch, cast, loyalty points and
 * avatar actions (the points only when handed in), and the category chips under it. The avatar
 * shows the user's initials, or "Account" for a logged-out user. The chips report only
 * the remote-config categories (the home tab's kind).
 */
@Composable
fun SelriVikTopBar.WithLogo(
    userName: UserName?,
    membershipName: String?,
    actions: List<SelriVikTopBar.TopBarIconData>,
    onWatchClick: (Context) -> Unit,
    onAvatarClick: () -> Unit,
    castButton: SelriVikTopBar.TopBarIconData,
    loyaltyAccessToken: String?,
    loyaltyPoints: String?,
    onLoyaltyPointsClick: (() -> Unit)?,
    categories: SelriVikCategoriesData,
    onClickCategory: (ParametrizedCategory) -> Unit,
    onMenuClick: () -> Unit,
) {
    // The Context is read once here because the click lambdas run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onMenuClick) { Text("☰") }
            Text(stringResource(R.string.app_name), style = SelriVikType.XLBold, color = SelriVikColors.PrimaryRed)
            // When a membership name is present, it follows the app name with a leading space; a
            // null name shows nothing.
            membershipName?.let { Text(" $it", style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue) }
            // The weighted spacer pushes the watch button, actions, points and avatar to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            TextButton(onClick = { onWatchClick(context) }) { Text(stringResource(R.string.watch)) }
            (actions + castButton).forEach { action ->
                TextButton(onClick = { action.onClick(context) }) {
                    // Only the cast action gets a text label; every other action shows a bullet,
                    // whatever its type.
                    Text(if (action is SelriVikTopBar.TopBarIconData.Static.Cast) "Cast" else "•")
                }
            }
            // Points appear only when both the token and the points text are non-null. They are
            // tappable only when onLoyaltyPointsClick is non-null; otherwise the modifier is left
            // as it was.
            if (loyaltyAccessToken != null && loyaltyPoints != null) {
                Text(
                    loyaltyPoints,
                    style = SelriVikType.SBold,
                    color = SelriVikColors.TertiaryBlue,
                    modifier = Modifier.padding(gridPadding.grid_1).let { m -> onLoyaltyPointsClick?.let { m.clickable(onClick = it) } ?: m },
                )
            }
            TextButton(onClick = onAvatarClick) {
                // The initials are the first character of each name, so names starting with A and
                // R give "AR". An empty name contributes nothing, and a null userName shows
                // "Account".
                Text(userName?.let { "${it.firstName.take(1)}${it.lastName.take(1)}" } ?: "Account")
            }
        }
        // LazyRow composes only the chips on screen and scrolls sideways when the categories are
        // wider than the bar.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_1)) {
            // A chip counts as selected when it equals selectedCategory. Its tap calls
            // onClickCategory only for a ParametrizedCategory, so taps on other kinds of category
            // do nothing.
            items(categories.categories) { category ->
                val selected = category == categories.selectedCategory
                Text(
                    text = category.name,
                    style = SelriVikType.SBold,
                    color = if (selected) SelriVikColors.White else SelriVikColors.TertiaryBlue,
                    modifier = Modifier
                        .background(if (selected) SelriVikColors.PrimaryRed else SelriVikColors.Transparent, RoundedCornerShape(gridPadding.grid_4))
                        .clickable { (category as? ParametrizedCategory)?.let(onClickCategory) }
                        .padding(horizontal = gridPadding.grid_3, vertical = gridPadding.grid_1),
                )
            }
        }
    }
}
