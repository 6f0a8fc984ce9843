/*
 * Draws uppercase labelled tags over an image. ImageTag stacks the caller's image, an optional
 * action icon at the bottom start, and at most one tag picked from the content type and the
 * smallTag flag. The four promotional types (Analysis, BreakingNews, Exclusive, Live) get a red
 * tag at the top start, while Section gets a member or news tag at the bottom end. Small and Big
 * mirror each other: each public tag builds its text and sends it through a BaseSmallTag or
 * BaseBigTag overload, where a solid colour becomes a SolidColor brush and fills a 16dp-high
 * clipped box. The two sets differ only in horizontal padding, text style and text offset.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.TagType.ActionType
import com.renrirex.domain.models.TagType.ContentType
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import androidx.compose.ui.unit.sp

/**
 * Shared by Small.News and Big.News, so both news tags get the same 2dp corners on all four sides,
 * while the other tags round only one corner.
 */
private val NewsTagCornerRadius = 2.dp
/**
 * The text style for every Big tag: TagSmall with a 12sp font and a 16sp line height. Each Big tag
 * adds bold on top of it with copy.
 */
private val bigTagTextStyle = SelriVikType.TagSmall.copy(fontSize = 12.sp, lineHeight = 16.sp)

object SelriVikTag {

    // Builds a new gradient on each call, running left to right from the start colour to the end
    // colour across whatever area it fills. Both News tags use it.
    private fun newsTagBrush(): Brush = Brush.horizontalGradient(
        listOf(
            SelriVikColors.TagNewsGradientStart,
            SelriVikColors.TagNewsGradientEnd,
        ),
    )

    // Both SmallImageTag and BigImageTag check this before their own per-type branches. A type
    // that returns true here always gets a red overlay and never reaches the Section branch. For
    // example, Live gives true and Section gives false.
    fun isPromotionalRedTagContent(contentType: TagType.ContentType) = when (contentType) {
        is ContentType.Analysis,
        is ContentType.BreakingNews,
        is ContentType.Exclusive,
        is ContentType.Live,
        -> true

        else -> false
    }

    // True for the four red types plus Section. It is false for CarrouselShow, for
    // ShowPreviewUpcoming and for any other content type.
    fun shouldShowListingTeaserImageTag(contentType: TagType.ContentType) =
        isPromotionalRedTagContent(contentType) || contentType is ContentType.Section

    // Every tag label goes through here. Kotlin's uppercase() ignores the locale, so the label
    // case does not depend on the device language. The default offset of -1dp moves the text up
    // one dp inside its box. Live and member tags pass 0dp, and the Big red tags pass -2dp.
    @Composable
    private fun BaseTagText(
        text: String,
        color: Color = Color.Unspecified,
        style: TextStyle = LocalTextStyle.current,
        offsetY: Dp = (-1).dp,
    ) {
        Text(
            text = text.uppercase(),
            modifier = Modifier.offset(y = offsetY),
            color = color,
            style = style,
        )
    }

    // A circle in solid white, sized by the theme's tag bullet size. Clipping before the
    // background makes the fill round rather than square.
    @Composable
    internal fun LiveTagDot() {
        Box(
            modifier = Modifier
                .size(size.selriVikTagBulletPointSize)
                .clip(CircleShape)
                .background(SelriVikColors.AlwaysWhite),
        )
    }

    // Box draws its children in order, so the tag paints over the icon and the icon paints over
    // the image. With shouldShowTag false, only the image and the icon appear. The box fills the
    // width and has the given fixed height. dateTagText is read only on the small path, for
    // ShowPreviewUpcoming.
    @Composable
    fun ImageTag(
        modifier: Modifier = Modifier,
        dateTagText: String,
        smallTag: Boolean = false,
        height: Dp,
        tagTypeActionType: TagType.ActionType,
        tagType: TagType,
        shouldShowTag: Boolean = true,
        contentActionIconSize: Dp,
        contentActionIconPadding: Dp,
        selriVikImage: @Composable () -> Unit,
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height),
        ) {
            selriVikImage()

            ContentActionIcon(
                contentActionIconPadding,
                contentActionIconSize,
                tagTypeActionType,
            )

            // Once shouldShowTag is true, smallTag picks the Small or the Big set.
            if (shouldShowTag && smallTag) {
                SmallImageTag(tagType, dateTagText)
            } else if (shouldShowTag && !smallTag) {
                BigImageTag(tagType)
            }
        }
    }

    // Only ContentType values produce a tag. The red check comes first, and the remaining types
    // are then matched one by one. Unmatched types draw nothing.
    @Composable
    private fun BoxScope.SmallImageTag(
        type: TagType,
        dateTagText: String,
    ) = when (type) {
        is ContentType -> with(type) {
            if (isPromotionalRedTagContent(this)) {
                SmallRedPromotionalOverlay(this)
            } else {
                when (this) {
                    is ContentType.CarrouselShow -> {}
                    is ContentType.ShowPreviewUpcoming -> {
                        // Only the small path shows a time. It is pinned to the bottom end, inset
                        // by grid_1, and prints the caller's dateTagText.
                        Small.TimeTag(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(gridPadding.grid_1),
                            dateTagText = dateTagText,
                        )
                    }

                    is ContentType.Section ->
                        if (this.isMemberOnly) {
                            // Member-only sections show the member tag in place of the news tag,
                            // at the same bottom-end spot.
                            Small.GbnMember(Modifier.align(Alignment.BottomEnd))
                        } else {
                            // sectionTagText becomes the label. If it is null, News falls back to
                            // the localized news string.
                            Small.News(Modifier.align(Alignment.BottomEnd), sectionTagText)
                        }

                    else -> {}
                }
            }
        }
    }

    // BreakingNews has no tag of its own: it reuses Exclusive with isBreakingNews true, so only
    // the string changes. The else branch draws nothing. It is not hit when the caller has already
    // checked isPromotionalRedTagContent.
    @Composable
    private fun BoxScope.SmallRedPromotionalOverlay(type: ContentType) = when (type) {
        is ContentType.BreakingNews -> Small.Exclusive(Modifier.align(Alignment.TopStart), true)
        is ContentType.Live -> Small.Live(Modifier.align(Alignment.TopStart))
        is ContentType.Exclusive -> Small.Exclusive(Modifier.align(Alignment.TopStart), false)
        is ContentType.Analysis -> Small.Analysis(Modifier.align(Alignment.TopStart))
        else -> {}
    }

    // Follows the same path as SmallImageTag, except that ShowPreviewUpcoming draws nothing here.
    // This is why the Big path takes no date text.
    @Composable
    private fun BoxScope.BigImageTag(type: TagType) = when (type) {
        is ContentType -> with(type) {
            if (isPromotionalRedTagContent(this)) {
                BigRedPromotionalOverlay(this)
            } else {
                when (this) {
                    is ContentType.CarrouselShow -> {}
                    is ContentType.ShowPreviewUpcoming -> {}
                    is ContentType.Section ->
                        if (this.isMemberOnly) {
                            Big.GbnMember(Modifier.align(Alignment.BottomEnd))
                        } else {
                            Big.News(Modifier.align(Alignment.BottomEnd), sectionTagText)
                        }

                    else -> {}
                }
            }
        }
    }

    // Uses the same type-to-tag mapping as the small overlay, but with the Big tags, all aligned
    // to the top start.
    @Composable
    private fun BoxScope.BigRedPromotionalOverlay(type: ContentType) = when (type) {
        is ContentType.BreakingNews -> Big.Exclusive(Modifier.align(Alignment.TopStart), true)
        is ContentType.Live -> Big.Live(Modifier.align(Alignment.TopStart))
        is ContentType.Exclusive -> Big.Exclusive(Modifier.align(Alignment.TopStart), false)
        is ContentType.Analysis -> Big.Analysis(Modifier.align(Alignment.TopStart))
        else -> {}
    }

    // Maps each action type to a drawable. ScheduleListen reuses the blue listen icon, and
    // ScheduleWatch reuses the blue watch icon. None gives null, so no Image is composed.
    @Composable
    private fun BoxScope.ContentActionIcon(
        contentActionIconPadding: Dp,
        contentActionIconSize: Dp,
        type: TagType.ActionType,
    ) {
        val iconRes: Int? = when (type) {
            is ActionType.Listen.Blue -> R.drawable.ic_listen_blue
            is ActionType.Listen.Red -> R.drawable.ic_listen_red
            is ActionType.Listen.Exclusive -> R.drawable.ic_listen_exclusive
            is ActionType.ScheduleListen -> R.drawable.ic_listen_blue
            is ActionType.ScheduleWatch -> R.drawable.ic_watch_blue
            is ActionType.Watch.Blue -> R.drawable.ic_watch_blue
            is ActionType.Watch.Red -> R.drawable.ic_watch_red
            is ActionType.Watch.Exclusive -> R.drawable.ic_watch_exclusive
            is ActionType.None -> null
        }
        if (iconRes != null) {
            // Padding comes before size, so the padding sits outside the icon. For example, a 24dp
            // size with 8dp padding takes a 40dp square at the bottom start, with the icon drawn
            // 8dp in from each edge.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier
                    .padding(contentActionIconPadding)
                    .size(contentActionIconSize)
                    .align(Alignment.BottomStart),
            )
        }
    }

    // Small tags are 16dp high with grid_1_5 horizontal padding and the theme-sized TagSmall text.
    // Their width follows the text.
    object Small {
        /**
         * Represents a NEWS tag.
         */
        @Composable
        fun News(modifier: Modifier = Modifier, text: String? = null) {
            // A gradient-filled news tag. Its label is the given text, or the localized news
            // string when text is null.
            BaseSmallTag(
                modifier = modifier,
                brush = newsTagBrush(),
                shape = RoundedCornerShape(NewsTagCornerRadius),
            ) {
                BaseTagText(
                    text = text ?: stringResource(R.string.gb_news_tag_news),
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.sized(SelriVikType.TagSmall),
                )
            }
        }

        @Composable
        fun Live(modifier: Modifier = Modifier) {
            // Only the bottom-end corner is rounded. The tag sits at the top start of the image,
            // so the top and start sides stay flush with its edges.
            BaseSmallTag(
                modifier = modifier,
                color = SelriVikColors.PrimaryRed,
                shape = RoundedCornerShape(bottomEnd = size.cornerRadiusSmall),
            ) {
                BaseTagText(
                    text = stringResource(R.string.gb_news_tag_live),
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.sized(SelriVikType.TagSmall),
                    offsetY = 0.dp,
                )
            }
        }

        @Composable
        fun GbnMember(modifier: Modifier = Modifier) {
            // The mirror of Live: it rounds only the top-start corner, because it sits at the
            // bottom end of the image.
            BaseSmallTag(
                modifier = modifier,
                color = SelriVikColors.GbnPlusBlue,
                shape = RoundedCornerShape(topStart = size.cornerRadiusSmall),
            ) {
                BaseTagText(
                    text = stringResource(R.string.gb_news_tag_member),
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.sized(SelriVikType.TagSmall),
                    offsetY = 0.dp,
                )
            }
        }

        /**
         * One function serves both the exclusive and the breaking-news labels. The flag only picks
         * which string resource is shown.
         */
        @Composable
        fun Exclusive(modifier: Modifier = Modifier, isBreakingNews: Boolean) = RedTag(
            modifier = modifier,
            text = if (isBreakingNews) {
                stringResource(R.string.gb_news_tag_exclusive_breaking_news)
            } else {
                stringResource(R.string.gb_news_tag_exclusive_exclusive)
            },
        )

        @Composable
        fun Analysis(modifier: Modifier = Modifier) = RedTag(
            modifier = modifier,
            text = stringResource(R.string.gb_news_tag_analysis),
        )

        /**
         * Looks like Live, but keeps the default -1dp text offset where Live uses 0dp.
         */
        @Composable
        private fun RedTag(modifier: Modifier, text: String) {
            BaseSmallTag(
                modifier = modifier,
                color = SelriVikColors.PrimaryRed,
                shape = RoundedCornerShape(bottomEnd = size.cornerRadiusSmall),
            ) {
                BaseTagText(
                    text = text,
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.sized(SelriVikType.TagSmall),
                )
            }
        }

        /**
         * Wraps the colour in a SolidColor so that solid and gradient tags share the brush
         * overload below.
         */
        @Composable
        private fun BaseSmallTag(
            modifier: Modifier,
            color: Color,
            shape: Shape,
            content: @Composable () -> Unit,
        ) {
            BaseSmallTag(
                modifier = modifier,
                brush = SolidColor(color),
                shape = shape,
                content = content,
            )
        }

        @Composable
        private fun BaseSmallTag(
            modifier: Modifier,
            brush: Brush,
            shape: Shape,
            content: @Composable () -> Unit,
        ) {
            // Clipping comes before the background, and padding after it, so the fill covers the
            // padded area and follows the shape. The height is fixed at 16dp, and the width wraps
            // the text plus padding.
            Box(
                modifier = modifier
                    .height(16.dp)
                    .clip(shape)
                    .background(brush, shape)
                    .padding(horizontal = gridPadding.grid_1_5),
                contentAlignment = Alignment.Center,
                content = { content() },
            )
        }

        /**
         * Tag to use over an image or icon to indicate a date/time.
         */
        @Composable
        fun TimeTag(modifier: Modifier = Modifier, dateTagText: String) {
            // Unlike the other Small tags, this box has no fixed height. Its height comes from the
            // grid_0_5 vertical padding plus the line height of the XS text. The background uses
            // the theme's Shadow colour behind white text.
            Box(
                modifier = modifier
                    .clip(RoundedCornerShape(size.cornerRadiusSmall))
                    .background(SelriVikColors.Shadow, RoundedCornerShape(size.cornerRadiusSmall))
                    .padding(horizontal = gridPadding.grid_2, vertical = gridPadding.grid_0_5),
            ) {
                BaseTagText(
                    text = dateTagText,
                    color = SelriVikColors.AlwaysWhite,
                    style = SelriVikType.sized(SelriVikType.XS),
                )
            }
        }
    }

    // Mirrors Small in shapes, colours and strings. Big tags have grid_2 horizontal padding and
    // bold bigTagTextStyle text, and the red tags use a -2dp text offset. The box height stays at
    // 16dp.
    object Big {
        /**
         * Represents a NEWS tag.
         */
        @Composable
        fun News(
            modifier: Modifier = Modifier,
            text: String? = null,
        ) {
            BaseBigTag(
                modifier = modifier,
                brush = newsTagBrush(),
                shape = RoundedCornerShape(NewsTagCornerRadius),
            ) {
                // The label is the given text, or the localized news string when text is null,
                // drawn in bold 12sp at the default -1dp offset.
                BaseTagText(
                    text = text ?: stringResource(R.string.gb_news_tag_news),
                    color = SelriVikColors.AlwaysWhite,
                    style = bigTagTextStyle.copy(fontWeight = FontWeight.Bold),
                )
            }
        }

        @Composable
        fun Live(modifier: Modifier = Modifier) {
            BaseBigTag(
                modifier = modifier,
                color = SelriVikColors.PrimaryRed,
                shape = RoundedCornerShape(bottomEnd = size.cornerRadiusSmall),
            ) {
                BaseTagText(
                    text = stringResource(R.string.gb_news_tag_live),
                    color = SelriVikColors.AlwaysWhite,
                    style = bigTagTextStyle.copy(fontWeight = FontWeight.Bold),
                    offsetY = 0.dp,
                )
            }
        }

        @Composable
        fun GbnMember(modifier: Modifier = Modifier) {
            BaseBigTag(
                modifier = modifier,
                color = SelriVikColors.GbnPlusBlue,
                shape = RoundedCornerShape(topStart = size.cornerRadiusSmall),
            ) {
                BaseTagText(
                    text = stringResource(R.string.gb_news_tag_member),
                    color = SelriVikColors.AlwaysWhite,
                    style = bigTagTextStyle.copy(fontWeight = FontWeight.Bold),
                    offsetY = 0.dp,
                )
            }
        }

        @Composable
        fun Exclusive(modifier: Modifier = Modifier, isBreakingNews: Boolean) = RedTag(
            modifier = modifier,
            text = if (isBreakingNews) {
                stringResource(R.string.gb_news_tag_exclusive_breaking_news)
            } else {
                stringResource(R.string.gb_news_tag_exclusive_exclusive)
            },
        )

        @Composable
        fun Analysis(modifier: Modifier = Modifier) = RedTag(
            modifier = modifier,
            text = stringResource(R.string.gb_news_tag_analysis),
        )

        @Composable
        private fun RedTag(modifier: Modifier, text: String) {
            BaseBigTag(
                modifier = modifier,
                color = SelriVikColors.PrimaryRed,
                shape = RoundedCornerShape(bottomEnd = size.cornerRadiusSmall),
            ) {
                // The only Big tag offset by -2dp, one dp higher than the default. Live and member
                // tags use 0dp.
                BaseTagText(
                    text = text,
                    color = SelriVikColors.AlwaysWhite,
                    style = bigTagTextStyle.copy(fontWeight = FontWeight.Bold),
                    offsetY = (-2).dp,
                )
            }
        }

        @Composable
        private fun BaseBigTag(
            modifier: Modifier,
            color: Color,
            shape: Shape,
            content: @Composable () -> Unit,
        ) {
            // Wraps the colour in a SolidColor so that solid and gradient Big tags share the brush
            // overload below.
            BaseBigTag(
                modifier = modifier,
                brush = SolidColor(color),
                shape = shape,
                content = content,
            )
        }

        @Composable
        private fun BaseBigTag(
            modifier: Modifier,
            brush: Brush,
            shape: Shape,
            content: @Composable () -> Unit,
        ) {
            // Same layout order as BaseSmallTag (height, clip, background, then padding), with
            // wider grid_2 horizontal padding.
            Box(
                modifier = modifier
                    .height(16.dp)
                    .clip(shape)
                    .background(brush, shape)
                    .padding(horizontal = gridPadding.grid_2),
                contentAlignment = Alignment.Center,
                content = { content() },
            )
        }
    }
}
