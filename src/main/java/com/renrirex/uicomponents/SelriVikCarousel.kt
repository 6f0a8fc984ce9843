/*
 * Draws three kinds of titled horizontal carousels, each a pager whose pages come from a list of
 * item models. The public `Section`, `Stories` and `DontMissSection` each build a pager sized to
 * their list. Each page turns its model into a `UiContentItem` and passes it to the caller's click
 * callback. The shared `CarouselPage` draws every page the same way: a 16:9 image, a title and an
 * optional subtitle.
 */
package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalContext
import com.renrirex.domain.models.LayoutComponentType
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.HeadlineLink
import com.renrirex.domain.models.UiContentItem
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.isTablet
import com.renrirex.resources.ui.theme.size

/**
 * The pager setups differ only in end padding, page spacing and what sits around the pager. On
 * tablets every variant uses the same fixed page width from `dimensions.size`.
 */
object SelriVikCarousel {

    /**
     * When `clickable` is false, pages render without a click handler, so neither callback can
     * fire. `textSizeFactor` is passed unchanged to the title and to every page.
     */
    @Composable
    fun Section(
        clickable: Boolean = true,
        title: String,
        headlineLink: HeadlineLink? = null,
        items: List<SelriVikSectionCarouselItem>,
        onCarouselItemClick: (UiContentItem) -> Unit = {},
        onCarouselScheduleItemCLick: (UiContentItem, Context) -> Unit = { _, _ -> },
        onHeadlineLinkClick: (HeadlineLink) -> Unit = {},
        textSizeFactor: Double? = null
    ) {
        // The page count is the list size, so an empty list yields a pager with no pages.
        // `items[pageNumber]` below is only reached for indices that exist.
        val pagerState = rememberPagerState { items.indices.count() }

        Column {
            // A non-null `headlineLink` always shows the link title variant. A link whose title is
            // null still shows it, with empty link text.
            if (headlineLink != null) {
                SelriVikSectionTitle.Link(
                    title = title,
                    linkTitle = headlineLink.title ?: "",
                    onLinkClick = { onHeadlineLinkClick(headlineLink) },
                    textSizeFactor = textSizeFactor
                )
            } else {
                SelriVikSectionTitle.Simple(title, textSizeFactor = textSizeFactor)
            }

            // On phones `PageSize.Fill` makes each page the viewport width minus the start padding
            // and the 75dp end padding. That leftover space lets the next page show at the edge.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(bottom = gridPadding.grid_6),
                contentPadding = PaddingValues(start = gridPadding.grid_5, end = 75.dp),
                pageSize = if (isTablet) {
                    PageSize.Fixed(dimensions.size.selriVikCarouselItemWidthWithSpacing)
                } else PageSize.Fill,
                pageSpacing = gridPadding.grid_2_5
            ) { pageNumber ->
                val item = items[pageNumber]
                SectionCarouselItem(
                    clickable = clickable,
                    item = item,
                    onItemClicked = onCarouselItemClick,
                    onScheduleItemClick = onCarouselScheduleItemCLick,
                    textSizeFactor = textSizeFactor
                )
            }
        }
    }

    @Composable
    fun Stories(
        title: String,
        items: List<SelriVikStoriesCarouselItem>,
        onClick: (UiContentItem) -> Unit,
        textSizeFactor: Double? = null
    ) {
        // The page count follows the list size, as in `Section`.
        val pagerState = rememberPagerState { items.indices.count() }
        Column {
            SelriVikSectionTitle.Simple(title = title, textSizeFactor = textSizeFactor)
            // The 215dp end padding, against 75dp in the other carousels, makes phone pages much
            // narrower. More of the next story therefore shows.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(bottom = gridPadding.grid_6),
                pageSpacing = gridPadding.grid_2_5,
                contentPadding = PaddingValues(start = gridPadding.grid_5, end = 215.dp),
                pageSize = if (isTablet) {
                    PageSize.Fixed(dimensions.size.selriVikCarouselItemWidthWithSpacing)
                } else PageSize.Fill
            ) {
                // Story pages are always clickable; this carousel has no `clickable` flag.
                val item = items[it]
                StoriesCarouselItem(
                    item = item,
                    onClick = onClick,
                    textSizeFactor = textSizeFactor
                )
            }
        }
    }

    /**
     * The title and pager are framed by dividers above and below. The title uses the tag style
     * rather than `SelriVikSectionTitle`, and it has no headline link.
     */
    @Composable
    fun DontMissSection(
        sectionTitle: String,
        items: List<SelriVikDoNotMissCarouselItem>,
        textSizeFactor: Double? = null,
        onClick: (UiContentItem) -> Unit
    ) {
        val pagerState = rememberPagerState { items.indices.count() }

        Column {
            Divider(thickness = size.dividerThickness, color = SelriVikColors.MidGrey)
            // The title colour switches on the theme's `isLight` flag: `GbnPlusBlue` in light mode
            // and `SecondaryBlue` otherwise.
            Text(
                text = sectionTitle,
                modifier = Modifier.padding(
                    horizontal = gridPadding.grid_5,
                    vertical = gridPadding.grid_3
                ),
                color = if (SelriVikColors.isLight) {
                    SelriVikColors.GbnPlusBlue
                } else SelriVikColors.SecondaryBlue,
                style = SelriVikType.sized(SelriVikType.TagBig, textSizeFactor)
            )

            // Page spacing here is `grid_3`, wider than the `grid_2_5` used by the other two
            // carousels.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.padding(bottom = gridPadding.grid_6),
                pageSpacing = gridPadding.grid_3,
                contentPadding = PaddingValues(
                    start = gridPadding.grid_5, end = 75.dp
                ),
                pageSize = if (isTablet) {
                    PageSize.Fixed(dimensions.size.selriVikCarouselItemWidthWithSpacing)
                } else PageSize.Fill
            ) {
                DontMissElement(
                    item = items[it],
                    onClick = onClick,
                    textSizeFactor = textSizeFactor
                )
            }

            Divider(thickness = size.dividerThickness, color = SelriVikColors.MidGrey)
        }
    }

    /**
     * The `UiContentItem` is rebuilt on each composition, and `isShow` is fixed to false for
     * section items. The page's subtitle comes from `item.description`.
     */
    @Composable
    private fun SectionCarouselItem(
        clickable: Boolean,
        item: SelriVikSectionCarouselItem,
        onItemClicked: (UiContentItem) -> Unit,
        onScheduleItemClick: (UiContentItem, Context) -> Unit,
        textSizeFactor: Double?,
    ) {
        // The context is read during composition and captured by the click lambda. The schedule
        // callback therefore gets the context of the composition that drew the page.
        val context = LocalContext.current
        val content = UiContentItem(
            itemId = item.id,
            isClip = item.isClip,
            layoutComponentType = item.layoutComponentType,
            memberOnly = item.isMemberOnly,
            contentType = item.contentType,
            primarySectionId = item.primarySectionId,
            isShow = false,
            analyticValue = item.title,
        )
        // Schedule slots open through the schedule callback, which needs a context; other items
        // open as content.
        CarouselPage(
            imageSource = item.imageSource,
            title = item.title,
            subtitle = item.description,
            textSizeFactor = textSizeFactor,
            onClick = if (!clickable) null else {
                {
                    // The branch checks the item's own `layoutComponentType` with a type test.
                    // Only `ScheduleModule` items go to the schedule callback.
                    if (item.layoutComponentType is LayoutComponentType.ScheduleModule) onScheduleItemClick(content, context)
                    else onItemClicked(content)
                }
            },
        )
    }

    /**
     * Story items never show a subtitle, and the content they emit always has a null
     * `contentType`.
     */
    @Composable
    private fun StoriesCarouselItem(
        item: SelriVikStoriesCarouselItem,
        onClick: (UiContentItem) -> Unit,
        textSizeFactor: Double?,
    ) {
        // The trailing lambda is `CarouselPage`'s `onClick`, so every story page gets the
        // clickable modifier.
        CarouselPage(imageSource = item.imageSource, title = item.title, textSizeFactor = textSizeFactor) {
            onClick(
                UiContentItem(
                    itemId = item.id,
                    isClip = item.isClip,
                    layoutComponentType = item.layoutComponentType,
                    memberOnly = item.memberOnly,
                    contentType = null,
                    primarySectionId = item.primarySectionId,
                    isShow = item.isShow,
                    analyticValue = item.title,
                )
            )
        }
    }

    /**
     * Unlike the other item builders, no `layoutComponentType` is passed here, so the
     * constructor's own handling of that field applies.
     */
    @Composable
    private fun DontMissElement(
        item: SelriVikDoNotMissCarouselItem,
        onClick: (UiContentItem) -> Unit,
        textSizeFactor: Double?,
    ) {
        CarouselPage(imageSource = item.imageSource, title = item.title, textSizeFactor = textSizeFactor) {
            onClick(
                UiContentItem(
                    itemId = item.id,
                    isClip = item.isClip,
                    memberOnly = item.memberOnly,
                    contentType = item.contentType,
                    primarySectionId = item.primarySectionId,
                    isShow = item.isShow,
                    analyticValue = item.title,
                )
            )
        }
    }

    /**
     * `onClick` has no default, so callers must choose: null renders the page without the
     * clickable modifier.
     */
    @Composable
    private fun CarouselPage(
        imageSource: ImageSource,
        title: String,
        subtitle: String? = null,
        textSizeFactor: Double?,
        onClick: (() -> Unit)?,
    ) {
        // The clickable modifier sits on the whole column, so a tap on the image, title or
        // subtitle triggers the same callback.
        Column(modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier) {
            // A fixed 16:9 ratio over the full page width keeps every image the same height within
            // one carousel. For example, a 320dp-wide page gets a 180dp-tall image.
            SelriVikImage(
                imageSource = imageSource,
                modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            )
            SelriVikSpacer(gridPadding.grid_2)
            // Both text styles are scaled by the same `textSizeFactor` through
            // `SelriVikType.sized`.
            Text(text = title, color = SelriVikColors.TertiaryBlue, style = SelriVikType.sized(SelriVikType.ML, textSizeFactor))
            // A null subtitle and an empty one are both skipped, so no blank text line is added
            // under the title.
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, color = SelriVikColors.TertiaryDarkGrey, style = SelriVikType.sized(SelriVikType.S, textSizeFactor))
            }
        }
    }
}
