/*
 * Renders section headings as a single-line title row, optionally topped by a full-width divider
 * bar, with variant-specific content at the row's trailing end. The four public composables differ
 * only in what they pass to the private BaseSectionTitle, which owns the padding, spacing, divider
 * and title row. textSizeFactor reaches only SelriVikType.sized. Favorite and Comment never pass
 * it, so they keep the default null. Only Simple can hide the divider.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

object SelriVikSectionTitle {

    @Composable
    fun Simple(
        title: String,
        textSizeFactor: Double? = null,
        showDivider: Boolean = true,
    ) {
        // The trailing slot keeps its empty default, so the row holds only the title text.
        BaseSectionTitle(
            title = title,
            textSizeFactor = textSizeFactor,
            showDivider = showDivider,
        )
    }

    @Composable
    fun Favorite(title: String) {
        // The Box clips to a circle of the container size and centres the smaller icon inside it.
        // It has no background, so the circle itself is not drawn.
        BaseSectionTitle(
            title = title,
            trailingContent = {
                Box(
                    modifier = Modifier
                        .size(size.selriVikSectionTitleFavoriteIconContainerSize)
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint replaces the drawable's own colour with lightShadeOrange.
                    Image(
                        painter = painterResource(id = R.drawable.ic_favorite_blue_filled),
                        contentDescription = "",
                        modifier = Modifier.size(size.selriVikSectionTitleFavoriteIconSize),
                        colorFilter = ColorFilter.tint(SelriVikColors.lightShadeOrange),
                    )
                }
            },
        )
    }

    @Composable
    fun Link(
        title: String,
        linkTitle: String,
        onLinkClick: () -> Unit,
        textSizeFactor: Double? = null,
    ) {
        // The same textSizeFactor scales both the title and the link label. Because the click
        // handler sits on the whole Row, a tap on either the label or the arrow calls onLinkClick.
        BaseSectionTitle(
            title = title,
            textSizeFactor = textSizeFactor,
            trailingContent = {
                Row(modifier = Modifier.clickable { onLinkClick() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // XS is overridden to 12sp font and 15sp line height before sized applies the
                    // factor. The label stays on one line and is cut with an ellipsis.
                    Text(
                        text = linkTitle,
                        style = SelriVikType.sized(
                            SelriVikType
                                .XS
                                .copy(fontSize = 12.sp, lineHeight = 15.sp),
                            textSizeFactor,
                        ),
                        color = SelriVikColors.Dark_SecondaryBlue,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                    // Tinting the arrow with the label's colour makes the label and arrow read as
                    // one control.
                    Image(
                        painter = painterResource(id = R.drawable.ic_next_blue),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(SelriVikColors.Dark_SecondaryBlue),
                    )
                }
            },
        )
    }

    @Composable
    fun Comment(title: String) {
        // The icon goes straight into the row, with no sizing container and no click handling.
        BaseSectionTitle(
            title = title,
            trailingContent = {
                Image(
                    painter = painterResource(id = R.drawable.ic_fab_comments),
                    colorFilter = ColorFilter.tint(SelriVikColors.lightBlue),
                    contentDescription = ""
                )
            },
        )
    }

    /**
     * Every public variant renders through this layout. A null textSizeFactor is handed to
     * SelriVikType.sized as is, and the divider is shown unless a caller opts out.
     */
    @Composable
    private fun BaseSectionTitle(
        title: String,
        textSizeFactor: Double? = null,
        showDivider: Boolean = true,
        trailingContent: @Composable () -> Unit = {},
    ) {
        // Arrangement.spacedBy adds the grid_1_5 gap only between children. When the divider is
        // hidden the column has one child, so no gap appears above the title.
        Column(
            modifier = Modifier
                .padding(horizontal = gridPadding.grid_5)
                .padding(bottom = gridPadding.grid_3),
            verticalArrangement = Arrangement.spacedBy(gridPadding.grid_1_5),
            horizontalAlignment = Alignment.Start
        ) {
            // The divider colour is chosen from SelriVikColors.isLight each time this composes.
            if (showDivider) {
                // The bar's height comes from size.selriVikSectionTitleDividerHeight, and
                // fillMaxWidth stretches it across the padded width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(size.selriVikSectionTitleDividerHeight)
                        .background(
                            color = if (SelriVikColors.isLight) SelriVikColors.GbnPlusBlue else SelriVikColors.MidGrey,
                        ),
                )
            }
            // SpaceBetween pushes the trailing content to the row's end whenever the title is
            // narrower than the space left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) limits the title to the width remaining once the
                // trailing content is measured. A long title is therefore ellipsized rather than
                // pushing the icon out. A short title keeps its natural width.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f, fill = false),
                    style = SelriVikType.sized(
                        SelriVikType.XL,
                        textSizeFactor,
                    ),
                    color = SelriVikColors.GbnPlusBlueText,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                // The default empty lambda emits nothing, leaving the title alone in the row.
                trailingContent()
            }
        }
    }
}
