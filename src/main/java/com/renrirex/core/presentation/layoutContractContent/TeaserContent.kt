/*
 * Every teaser block except the schedule and swipeable ones funnels into the private Teasers.
 * Teasers draws an optional section title and one Teaser per content item, and decides per item
 * whether it is featured from the count of articles shown before the block. Each Teaser builds a
 * UiContentItem with toUiContentItem and passes it to the block's click callback. The carousel
 * block stamps its type on the item first, and the catch-up block rewraps it with a 1-based
 * position. The swipeable block keys each row by content id so its swipe state stays with its
 * article.
 */
package com.renrirex.core.presentation.layoutContractContent

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.HeadlineLink
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.SmallCatchupTeaserDataItem
import com.renrirex.domain.models.UiContentItem
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikCarousel
import com.renrirex.uicomponents.SelriVikImage
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.SelriVikSectionTitle

/** The number of leading articles of a feed that are featured (drawn with a larger headline). */
private const val FeaturedArticles = 4

/**
 * The teaser blocks of a layout: each draws its block's title and its items, and reports a tapped
 * item as a [UiContentItem] (catch-up cards as a [SmallCatchupTeaserDataItem]).
 * adjustmentPosition is the count of articles shown before the block, -1 when featured articles
 * are off.
 */
object TeaserContent {

    /**
     * The main story block has no title and always shows images, and the position is passed on so
     * its first articles can be featured.
     */
    @Composable
    fun HomeMainStoryTeaserContent(
        uiContentList: List<ContentData>,
        teaserOnClick: (UiContentItem) -> Unit,
        adjustmentPosition: Int = -1,
        textSizeFactor: Double? = null,
    ) = Teasers(uiContentList, null, teaserOnClick, adjustmentPosition, withImage = true, textSizeFactor = textSizeFactor)

    /**
     * Images are always on here, and showTag decides whether section tags appear.
     */
    @Composable
    fun BigRegularTeaserContent(
        uiContentList: List<ContentData>,
        titleText: String,
        teaserOnClick: (UiContentItem) -> Unit,
        adjustmentPosition: Int = -1,
        showTag: Boolean = true,
        autoPlay: Boolean = true,
        textSizeFactor: Double? = null,
    ) = Teasers(uiContentList, titleText, teaserOnClick, adjustmentPosition, withImage = true, showTag = showTag, textSizeFactor = textSizeFactor)

    /**
     * withImage stays false, so only featured items in this block get an image.
     */
    @Composable
    fun SmallRegularTeaserContent(
        uiContentList: List<ContentData>,
        titleText: String,
        teaserOnClick: (UiContentItem) -> Unit,
        adjustmentPosition: Int = -1,
        placeAfterTeasers: Boolean = false,
        textSizeFactor: Double? = null,
    ) = Teasers(uiContentList, titleText, teaserOnClick, adjustmentPosition, textSizeFactor = textSizeFactor)

    /**
     * No adjustmentPosition is passed, so it stays -1: nothing is featured and no images are
     * drawn.
     */
    @Composable
    fun ShortCodeTeaserContent(
        uiContentList: List<ContentData>,
        titleText: String,
        textSizeFactor: Double? = null,
        teaserOnClick: (UiContentItem) -> Unit,
    ) = Teasers(uiContentList, titleText, teaserOnClick, textSizeFactor = textSizeFactor)

    @Composable
    fun CarouselsTeaserContent(
        carouselType: LayoutComponentType.Carrousel,
        uiContentList: LayoutComponentContentData,
        title: String,
        carouselsOnClick: (UiContentItem) -> Unit,
        presenterOnClick: (Long, Long) -> Unit = { _, _ -> },
        onHeadlineLinkClick: (HeadlineLink) -> Unit = {},
        textSizeFactor: Double? = null,
    ) {
        // A tapped item carries the carousel's type, which picks its route (a clip, a show).
        val onClick = { item: UiContentItem -> carouselsOnClick(item.copy(layoutComponentType = carouselType)) }
        Column {
            // With a headline link, the title is drawn in the link row and Teasers gets null, so
            // the title is not drawn twice.
            if (uiContentList.headlineLink != null) {
                SelriVikSectionTitle.Link(
                    title = title,
                    linkTitle = uiContentList.headlineLink.title.orEmpty(),
                    onLinkClick = { onHeadlineLinkClick(uiContentList.headlineLink) },
                    textSizeFactor = textSizeFactor,
                )
                Teasers(uiContentList.contentData, null, onClick, withImage = true, textSizeFactor = textSizeFactor)
            } else {
                // Without a link, Teasers draws the title itself.
                Teasers(uiContentList.contentData, title, onClick, withImage = true, textSizeFactor = textSizeFactor)
            }
        }
    }

    @Composable
    fun SmallCatchupTeasersContent(
        uiContentList: List<ContentData>,
        titleText: String,
        enableLoadMore: Boolean,
        onLoadMoreClick: () -> Unit,
        cardOnClick: (SmallCatchupTeaserDataItem) -> Unit,
        textSizeFactor: Double? = null,
    ) {
        Column {
            Teasers(uiContentList, titleText, { item ->
                val index = uiContentList.indexOfFirst { it.id == item.itemId }
                // A missing primary section id is reported as 0L.
                cardOnClick(
                    SmallCatchupTeaserDataItem(
                        primarySectionId = item.primarySectionId ?: 0L,
                        itemId = item.itemId,
                        analyticValue = item.analyticValue,
                        analyticPosition = (index + 1).toString(),
                    ),
                )
            }, withImage = true, textSizeFactor = textSizeFactor)
            // The load-more text is only drawn when enabled. Tapping it calls onLoadMoreClick and
            // adds nothing to the list itself.
            if (enableLoadMore) {
                Text(
                    text = stringResource(R.string.author_articles_load_more),
                    style = SelriVikType.MBold,
                    color = SelriVikColors.SecondaryBlue,
                    modifier = Modifier.clickable(onClick = onLoadMoreClick).padding(gridPadding.grid_2),
                )
            }
        }
    }

    /**
     * Forwards straight to the carousel section without Teasers, so no featuring or teaser styling
     * applies.
     */
    @Composable
    fun ScheduleTeasers(
        list: List<SelriVikSectionCarouselItem>,
        title: String,
        presenterOnClick: (UiContentItem, Context) -> Unit,
        onHeadlineLinkClick: (HeadlineLink) -> Unit,
        headlineLink: HeadlineLink?,
    ) = SelriVikCarousel.Section(
        title = title,
        headlineLink = headlineLink,
        items = list,
        onCarouselScheduleItemCLick = presenterOnClick,
        onHeadlineLinkClick = onHeadlineLinkClick,
    )

    /** Small regular teasers of which each can be swiped away, reported to onSwipeToDelete. */
    @Composable
    fun SwipeableSmallRegularTeaserContent(
        uiContentList: List<ContentData>,
        titleText: String,
        teaserOnClick: (UiContentItem) -> Unit,
        onSwipeToDelete: (UiContentItem) -> Unit,
    ) {
        Column {
            // A blank title draws no title row.
            if (titleText.isNotBlank()) SelriVikSectionTitle.Simple(title = titleText)
            // Keying by id ties the remembered swipe state to the article, so after one row is
            // removed its dismissed state does not pass to the row that moves into its place.
            uiContentList.forEach { content -> key(content.id) {
                val item = content.toUiContentItem()
                val state = rememberSwipeToDismissBoxState()
                // The effect reruns on every change of settled value. A swipe in either direction
                // reports the item, and the initial Settled value reports nothing.
                LaunchedEffect(state.currentValue) {
                    if (state.currentValue != SwipeToDismissBoxValue.Settled) onSwipeToDelete(item)
                }
                SwipeToDismissBox(state = state, backgroundContent = {}) {
                    // Swipeable rows are never featured, have no image and use the default text
                    // size.
                    Teaser(content, item, teaserOnClick, featured = false, withImage = false, showTag = true, textSizeFactor = null)
                }
            } }
        }
    }

    @Composable
    private fun Teasers(
        uiContentList: List<ContentData>,
        titleText: String?,
        teaserOnClick: (UiContentItem) -> Unit,
        adjustmentPosition: Int = -1,
        withImage: Boolean = false,
        showTag: Boolean = true,
        textSizeFactor: Double?,
    ) {
        Column {
            if (!titleText.isNullOrBlank()) SelriVikSectionTitle.Simple(title = titleText, textSizeFactor = textSizeFactor)
            uiContentList.forEachIndexed { index, content ->
                val featured = adjustmentPosition >= 0 && adjustmentPosition + index < FeaturedArticles
                // A featured item always gets an image, whatever withImage says.
                Teaser(content, content.toUiContentItem(), teaserOnClick, featured, withImage || featured, showTag, textSizeFactor)
            }
        }
    }

    @Composable
    private fun Teaser(
        content: ContentData,
        item: UiContentItem,
        onClick: (UiContentItem) -> Unit,
        featured: Boolean,
        withImage: Boolean,
        showTag: Boolean,
        textSizeFactor: Double?,
    ) {
        // Padding comes after clickable, so the padded area is part of the tap target.
        Column(modifier = Modifier.fillMaxWidth().clickable { onClick(item) }.padding(vertical = gridPadding.grid_2)) {
            // The image is drawn only if requested and the address is not blank.
            if (withImage && content.teaserImage.images.image.isNotBlank()) {
                SelriVikImage(
                    imageSource = ImageSource.Url(content.teaserImage.images.image),
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                )
            }
            val section = content.primarySection?.title
            // The section tag needs both showTag and a non-blank section title.
            if (showTag && !section.isNullOrBlank()) {
                Text(text = section, style = SelriVikType.SBold, color = SelriVikColors.PrimaryRed)
            }
            // Featured items use the larger bold style and others the medium semi-bold one. Both
            // are scaled by textSizeFactor, with null meaning 1.0.
            val style = if (featured) SelriVikType.XLBold else SelriVikType.M.copy(fontWeight = FontWeight.SemiBold)
            // Shows the front-page headline, or the regular headline when that one is blank.
            Text(
                text = content.frontpageHeadline.ifBlank { content.headline },
                style = SelriVikType.textStyleWithSizeFactor(style, textSizeFactor ?: 1.0),
                color = SelriVikColors.TertiaryBlue,
            )
        }
    }
}

/** The item a teaser reports when it is tapped. */
private fun ContentData.toUiContentItem() = UiContentItem(
    itemId = id,
    isClip = isClip,
    memberOnly = contentType.isMemberOnly,
    contentType = contentType,
    primarySectionId = primarySection?.id,
    isShow = isShow,
    analyticValue = headline,
)
