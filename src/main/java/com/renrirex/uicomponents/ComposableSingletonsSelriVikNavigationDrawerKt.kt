/*
 * Holds fixed composable lambdas that draw pieces of the navigation drawer, along with a preview
 * that wires drawer content to local search state. The RowScope lambdas can only be called with a
 * RowScope receiver, so they must run inside a Row. shopLink and settingsTile use that scope's
 * weight modifier to fill leftover width. Only the preview keeps state.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

object ComposableSingletonsSelriVikNavigationDrawerKt {
    /**
     * Both links change only the font size of SelriVikType.S: 11sp here and 12sp in joinLoyalty.
     */
    internal val viewDetails: @Composable RowScope.() -> Unit = {
        Text("View Details", color = SelriVikColors.PrimaryBlue, maxLines = 1,
            style = SelriVikType.S.copy(fontSize = 11.sp))
    }
    internal val joinLoyalty: @Composable RowScope.() -> Unit = {
        Text("Join Loyalty Program", color = SelriVikColors.PrimaryBlue, maxLines = 1,
            style = SelriVikType.S.copy(fontSize = 12.sp))
    }
    /**
     * Shows grey placeholder text only and takes no input.
     */
    internal val searchField: @Composable () -> Unit = {
        Text("Search...", color = SelriVikColors.TertiaryDarkGrey,
            style = SelriVikType.Paragraph)
    }
    /**
     * weight(1f) makes the image take the row's leftover width, and CenterStart keeps the logo at
     * the start edge at a fixed 16dp height.
     */
    internal val shopLink: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.shop),
            contentDescription = "Acme Media Shop",
            modifier = Modifier
                .weight(1f)
                .height(16.dp),
            alignment = Alignment.CenterStart
        )
    }
    /**
     * The label takes the width left after the 20dp icon and the spacer, and it cuts to one line
     * with an ellipsis. The null contentDescription leaves the label as the tile's only
     * description.
     */
    internal val settingsTile: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_settings),
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
            tint = SelriVikColors.PrimaryBlue
        )
        SelriVikSpacer(gridPadding.grid_1_5)
        Text(
            text = "Settings",
            modifier = Modifier.Companion.weight(1f),
            color = SelriVikColors.PrimaryBlue,
            overflow = TextOverflow.Companion.Ellipsis,
            maxLines = 1,
            style = SelriVikType.S
        )
    }
    /**
     * remember keeps searchText, which starts empty, across recompositions. onSearchTextChange
     * writes each edit back into it, so the new text is passed to Content on the next
     * recomposition.
     */
    internal val drawerPreview: @Composable () -> Unit = {
        var searchText by remember { mutableStateOf("") }

        SelriVikNavigationDrawer.Content(
            searchText = searchText,
            onSearchTextChange = { searchText = it },
            categories = previewDrawerCategories
        )
    }
}
