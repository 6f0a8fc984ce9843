/*
 * Jetpack Compose building blocks for a list-style menu: plain and icon rows that report clicks,
 * and an accordion row that can reveal a list of sub-items. Expandable places SelriVikAccordion
 * above ExpandableView and feeds both the same RowData.selected flag, so the arrow direction and
 * the sub-item visibility come from one value. No expansion state is held here; a caller must
 * respond to onItemClick by supplying a RowData with selected flipped, which recomposes both
 * parts. Colors, type, paddings, row height and divider thickness all come from the shared theme
 * objects.
 */
package com.renrirex.uicomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import com.renrirex.domain.models.MyFeed
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

object SelriVikRow {

    /**
     * One duration shared by all four transitions in ExpandableView, so the size change and the
     * fade start and finish together (300 ms each).
     */
    private const val AnimationDurationMillis = 300

    /**
     * One entry in an accordion's revealed list; only title is drawn, while the whole object, id
     * and type included, is handed to onSubItemClick.
     */
    data class SubItem(
        val id: Long,
        val title: String,
        val type: String
    )

    /**
     * The composables here read only title, selected and subItems; the remaining fields are not
     * drawn and reach the caller only because the same RowData instance is passed back on click.
     */
    data class RowData(
        val title: String,
        val subItems: List<SubItem>,
        val type: String,
        val selected: Boolean,
        val url: String,
        val viewType: MenuViewType
    )

    /**
     * Fixed-height, single-line text row; clickable is applied before padding, so the horizontal
     * padding is part of the touch target.
     */
    @Composable
    fun BaseRow(
        text: String,
        onClick: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(size.selriVikRowOneLineRowHeight)
                .clickable(onClick = onClick)
                .padding(horizontal = gridPadding.grid_4),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = SelriVikColors.TertiaryBlue,
                style = SelriVikType.L
            )
        }
    }


    /**
     * Takes a MyFeed directly rather than RowData; the caller's modifier applies only to the outer
     * Column, so the divider sits outside the clickable Row.
     */
    @Composable
    fun NonExpandableWithIcon(
        modifier: Modifier = Modifier,
        item: MyFeed,
        iconRes: Int,
        iconTint: Color,
        onClick: (MyFeed) -> Unit,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Clickable comes after the vertical padding here, so that padding lies outside the
            // touch area, unlike NonExpandable where the whole column is clickable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = gridPadding.grid_2_5)
                    .clickable { onClick(item) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 with one non-wrapping, ellipsized line lets the name fill whatever
                // width the icon leaves, so a long name is cut off instead of pushing the icon out
                // of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.name,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = SelriVikType.Paragraph,
                    color = SelriVikColors.TertiaryBlue
                )

                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = iconTint,
                )
            }
            // This variant draws its divider below the row, while NonExpandable and
            // SelriVikAccordion draw theirs above.
            Divider(
                color = SelriVikColors.MidGrey,
                thickness = size.dividerThickness
            )
        }
    }

    @Composable
    fun NonExpandable(
        item: RowData,
        onClick: ((RowData) -> Unit),
    ) {
        // Padding is applied first, so the horizontal inset lies outside both the background and
        // the click area; everything below it, divider included, responds to the click.
        Column(
            modifier = Modifier
                .padding(horizontal = gridPadding.grid_5)
                .fillMaxWidth()
                .background(SelriVikColors.Transparent)
                .clickable { onClick(item) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = SelriVikColors.MidGrey,
                thickness = size.dividerThickness
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = gridPadding.grid_2_5),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.title,
                    color = SelriVikColors.SecondaryBlue,
                    style = SelriVikType.ParagraphBold
                )
            }
        }
    }

    @Composable
    fun Expandable(
        item: RowData,
        onItemClick: (RowData) -> Unit,
        onSubItemClick: (SubItem) -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = gridPadding.grid_5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda wraps the whole RowData so the caller receives the row itself, not just a
            // click signal; selected is read only from item, so the accordion changes only when a
            // new item arrives.
            SelriVikAccordion(
                title = item.title,
                selected = item.selected,
                onItemClick = { onItemClick(item) },
            )
            // Uses the same selected flag as the accordion header, so an open arrow always comes
            // with visible sub-items.
            ExpandableView(
                items = item.subItems,
                expanded = item.selected,
                onSubItemClick = onSubItemClick,
            )
        }
    }

    @Composable
    internal fun SelriVikAccordion(
        title: String,
        selected: Boolean,
        onItemClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(SelriVikColors.Transparent)
                .clickable(onClick = onItemClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(
                color = SelriVikColors.MidGrey,
                thickness = size.dividerThickness
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = gridPadding.grid_2_5),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = SelriVikColors.SecondaryBlue2,
                    style = SelriVikType.ParagraphBold
                )
                // Arrow points up while the section is open (selected) and down while it is
                // closed.
                Icon(
                    painter = when {
                        selected -> painterResource(R.drawable.ic_arrow_up)
                        else -> painterResource(R.drawable.ic_arrow_down)
                    },
                    contentDescription = null,
                    tint = SelriVikColors.SecondaryBlue2
                )
            }
        }
    }

    @Composable
    private fun ExpandableView(
        items: List<SubItem>,
        expanded: Boolean,
        onSubItemClick: (SubItem) -> Unit,
    ) {
        // remember without keys builds each transition once for this call site rather than on
        // every recomposition; no key is needed because the duration is a constant.
        val enterTransition = remember {
            // Growing from the top makes the list unroll downward beneath the header, and the plus
            // operator merges the size and alpha changes into one EnterTransition that runs both
            // at once.
            expandVertically(
                animationSpec = tween(durationMillis = AnimationDurationMillis),
                expandFrom = Alignment.Top
            ) + fadeIn(
                animationSpec = tween(durationMillis = AnimationDurationMillis)
            )
        }
        val exitTransition = remember {
            // Shrinking toward the top mirrors the enter animation, so the list rolls back up into
            // the header while fading out.
            shrinkVertically(
                animationSpec = tween(durationMillis = AnimationDurationMillis),
                shrinkTowards = Alignment.Top
            ) + fadeOut(
                animationSpec = tween(durationMillis = AnimationDurationMillis)
            )
        }
        // AnimatedVisibility keeps the sub-items composed until the exit animation ends and only
        // then removes them, so collapsing is animated rather than instant.
        AnimatedVisibility(
            visible = expanded,
            enter = enterTransition,
            exit = exitTransition,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clickable is placed before the vertical padding, so each sub-item's tap area
                // includes that padding; an empty list renders an empty Column.
                items.forEach { item ->
                    Row(
                        modifier = Modifier
                            .clickable(onClick = { onSubItemClick(item) })
                            .padding(vertical = gridPadding.grid_2_5)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The horizontal padding on the text indents sub-items relative to the
                        // accordion title, which has no inset of its own inside the outer padded
                        // Column.
                        Text(
                            modifier = Modifier.padding(horizontal = gridPadding.grid_5),
                            text = item.title,
                            color = SelriVikColors.TertiaryBlue,
                            style = SelriVikType.M
                        )
                    }
                }
            }
        }
    }
}
