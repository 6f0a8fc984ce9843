/*
 * Provides fixed presets for a content image that carries a tag, one per listing layout, each
 * choosing its own height, tag size and icon spacing. Every public preset forwards to the private
 * BaseContentImage. BaseContentImage passes everything to SelriVikTag.ImageTag and places the
 * image, plus an optional inline video, inside its content slot. The only shared state is a
 * remembered paused flag per call site. The inline video writes this flag, and the tag's action
 * icon reads it on the next recomposition.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.renrirex.domain.models.TagType.ActionType
import com.renrirex.domain.models.TagType.ContentType
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size

/**
 * Composables that display a content image with a tag.
 */
object SelriVikContentImage {

    /**
     * Uses the headline height and the large tag, and is one of three presets that can take an
     * inline video through videoUrl.
     */
    @Composable
    fun ForHeadlineNews(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        shouldShowTag: Boolean = true,
        videoUrl: String? = null,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = dimensions.size.selriVikHeadlineImageHeight,
        smallTag = false,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = contentType,
        videoUrl = videoUrl,
    )

    /**
     * Carousel preset with the large tag and the listing-teaser filter on. It has no video
     * parameter, so the play icon always comes from contentType.playIcon.
     */
    @Composable
    fun ForSectionCarousel(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        shouldShowTag: Boolean = true,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = size.selriVikCarouselItemImageHeight,
        smallTag = false,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = contentType,
    )

    /**
     * Takes no contentType and always passes ContentType.Section(). Because of this, the filter
     * decision and the action icon are the same for every item in this carousel.
     */
    @Composable
    fun ForStoriesCarousel(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        shouldShowTag: Boolean = true,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = size.selriVikStoriesCarouselItemImageHeight,
        smallTag = true,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = ContentType.Section(),
    )

    /**
     * Identical to ForSectionCarousel except for the height value it reads from size.
     */
    @Composable
    fun ForDontMissCarousel(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        shouldShowTag: Boolean = true,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = size.selriVikDoNotMissCarouselItemImageHeight,
        smallTag = false,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = contentType,
    )

    /**
     * Featured preset that, like ForHeadlineNews, reads its height through dimensions.size and
     * accepts an optional videoUrl.
     */
    @Composable
    fun ForFeatured(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        shouldShowTag: Boolean = true,
        videoUrl: String? = null,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = dimensions.size.selriVikFeaturedItemImageHeight,
        smallTag = false,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = contentType,
        videoUrl = videoUrl,
    )

    /**
     * Bleed preset with the small tag. Together with ForShowPreview, it is one of two presets that
     * override the default action icon size and padding, here using grid_2 padding.
     */
    @Composable
    fun ForBleed(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        shouldShowTag: Boolean = true,
        videoUrl: String? = null,
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = size.selriVikBleedItemImageHeight,
        smallTag = true,
        shouldShowTag = shouldShowTag,
        applyListingTeaserTagFilter = true,
        contentType = contentType,
        contentActionIconSize = size.selriVikBleedContentActionIconSize,
        contentActionIconPadding = gridPadding.grid_2,
        videoUrl = videoUrl,
    )

    /**
     * Only preset that turns the listing-teaser filter off and fixes shouldShowTag to true. The
     * tag therefore shows for every contentType. It is also the only preset that passes
     * dateTagText and uses the tighter grid_1_5 icon padding.
     */
    @Composable
    fun ForShowPreview(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        contentType: ContentType,
        dateTagText: String = "",
    ) = BaseContentImage(
        modifier = modifier,
        imageSource = imageSource,
        height = size.showPreview.selriVikShowPreviewItemImageHeight,
        smallTag = true,
        shouldShowTag = true,
        applyListingTeaserTagFilter = false,
        contentType = contentType,
        contentActionIconSize = size.showPreview.selriVikShowPreviewItemIconSize,
        contentActionIconPadding = gridPadding.grid_1_5,
        dateTagText = dateTagText,
    )


    /**
     * Shared implementation behind all presets. dateTagText may be null here, and orEmpty turns
     * that into an empty string so that ImageTag always receives a non-null value. The defaults
     * for icon size and padding apply to every preset except ForBleed and ForShowPreview.
     */
    @Composable
    private fun BaseContentImage(
        modifier: Modifier = Modifier,
        imageSource: ImageSource,
        height: Dp,
        smallTag: Boolean = false,
        shouldShowTag: Boolean = true,
        applyListingTeaserTagFilter: Boolean = true,
        contentType: ContentType,
        contentActionIconSize: Dp = size.selriVikCarouselContentActionIconSize,
        contentActionIconPadding: Dp = gridPadding.grid_2_5,
        dateTagText: String? = "",
        videoUrl: String? = null,
    ) {
        // Set by the inline video; while true the play icon is hidden
        val pausedVideo = remember { mutableStateOf(false) }
        // The tag is requested only when shouldShowTag is true and either the listing-teaser
        // filter is off or SelriVikTag.shouldShowListingTeaserImageTag accepts contentType. For
        // example, shouldShowTag = true with the filter on and a rejected type hides the tag.
        SelriVikTag.ImageTag(
            modifier = modifier,
            dateTagText = dateTagText.orEmpty(),
            smallTag = smallTag,
            height = height,
            tagTypeActionType = if (pausedVideo.value) ActionType.None else contentType.playIcon,
            tagType = contentType,
            shouldShowTag = shouldShowTag && (!applyListingTeaserTagFilter || SelriVikTag.shouldShowListingTeaserImageTag(contentType)),
            contentActionIconSize = contentActionIconSize,
            contentActionIconPadding = contentActionIconPadding,
        ) {
            // The image is emitted first in the content slot, so the optional video is always
            // composed after it.
            SelriVikImage(imageSource = imageSource)
            // Without a videoUrl, nothing ever sets pausedVideo, so it stays false and the action
            // icon is always contentType.playIcon.
            videoUrl?.let {
                // Each pause-state change writes pausedVideo, which recomposes ImageTag. For
                // example, paused = true switches the action icon to ActionType.None, and paused =
                // false restores playIcon.
                SelriVikInlineVideo(
                    url = it,
                    onPausedStateChanged = { paused ->
                        pausedVideo.value = paused
                    }
                )
            }
        }
    }

}
