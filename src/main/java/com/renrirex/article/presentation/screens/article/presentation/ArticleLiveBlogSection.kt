/*
 * Turns an article body into lazy list items, working through the body components in order. Single
 * components go to ArticleBodyForSingleComponent, and their playback events pass through
 * logPlayerEvent before reaching onEvent. A live blog component adds three things: a horizontal
 * strip of shortened headlines, a spacer, and one full post item per entry. Delivery content
 * components get an ad unit, looked up in adSlotTracker by a key built from their body position.
 * Clicking a shortened headline calls onClick with an index shifted by
 * StaticElementsBeforeLiveBlog.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.components.ArticleImageWithDescription
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.liveBlogEmbeddedVideoKey
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import androidx.compose.ui.unit.dp
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.BlogPost
import com.renrirex.uicomponents.BlogPostShorten
import com.renrirex.uicomponents.ImageSource
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.VideoContentType

// Offset added to a live blog entry's index when a shortened post is clicked
private const val StaticElementsBeforeLiveBlog = 7

/**
 * As an extension on LazyListScope, this must be called inside a lazy list's content block, and it
 * adds items instead of composing UI directly. A component that is none of the three checked types
 * adds no items.
 */
internal fun LazyListScope.articleLiveBlogSection(
    player: PlayerProvider,
    article: ArticleDetailsLayout,
    textSizeFactor: Double? = null,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    showTaboolaAds: Boolean,
    adsConfiguration: AdsConfiguration,
    adSlotTracker: ArticleAdSlotTracker,
    playerKey: Any?,
    autoPlayMediaCondition: Int,
    channelName: String,
    contentType: ContentType,
    onPlayingEvent: (PlaybackEventData) -> Unit,
    onEvent: (Event) -> Unit,
    onClick: (Int) -> Unit,
) {
    article.articleBody.forEach { content ->
        if (content is ArticleBodyComponent.SingleComponent) {
            item {
                // Playback events from a single component are wrapped by logPlayerEvent, while
                // live blog videos below pass the raw onPlayingEvent.
                ArticleBodyForSingleComponent(
                    player = player,
                    article = article,
                    articleBodyComponent = content,
                    textSizeFactor = textSizeFactor,
                    autoPlayMediaCondition = autoPlayMediaCondition,
                    playerKey = playerKey,
                    onEvent = onEvent,
                    onPlayingEvent = { event ->
                        logPlayerEvent(event, onEvent, article, channelName, contentType)
                    }
                )
            }
        }
        if (content is ArticleBodyComponent.LiveBlog) {
            item {
                // The whole headline strip is one lazy item that holds its own horizontally
                // scrolling row.
                LazyRow(Modifier
                    .background(SelriVikColors.Background)
                    .padding(horizontal = gridPadding.grid_5)
                    .padding(top = gridPadding.grid_5), content = {
                    val components = content.components.filter {
                        // Entries with a null or empty headline are left out of the strip, so idx
                        // here counts only the remaining entries and can differ from the entry's
                        // position in content.components.
                        !it.headline.isNullOrEmpty()
                    }
                    items(components.count()) { idx ->
                        val blogPost = components[idx]
                        // The click handler finds the entry's position in the unfiltered list with
                        // indexOf and then adds the offset. For example, with components [A
                        // without headline, B, C], B is shown at idx 0, indexOf gives 1, and
                        // onClick receives 8. Because indexOf matches by equality, the first equal
                        // entry wins.
                        BlogPostShorten(
                            publishedTime = blogPost.relativeTime,
                            textBody = blogPost.headline.orEmpty(),
                            index = idx,
                            onClick = {
                                val index = content.components.indexOf(blogPost)
                                onClick(index + StaticElementsBeforeLiveBlog)
                            }
                        )
                    }
                }
                )
            }
            // The spacer separates the headline strip from the full posts below it.
            item {
                SelriVikSpacer(18.dp)
            }
            // The full posts use every entry, including those without a headline, which get an
            // empty title. Each entry is its own lazy item, so a post is composed only when it
            // scrolls near the viewport.
            items(
                count = content.components.count()) { idx ->
                val blogPost = content.components[idx]
                Box(
                    modifier = Modifier
                        .background(SelriVikColors.Background),
                    contentAlignment = Alignment.TopStart,
                ) {

                    BlogPost(publishedTime = blogPost.relativeTime,
                        title = blogPost.headline.orEmpty(),
                        blogContent = {
                            when (blogPost.mediaType) {
                                is ArticleMediaType.RebelMouseImage -> {
                                    // mediaHtml is passed as the image URL. Caption and credit are
                                    // joined with a single space, so when both are null the
                                    // description is just " ".
                                    ArticleImageWithDescription(
                                        ImageSource.Url(blogPost.mediaHtml.orEmpty()),
                                        blogPost.mediaCaption.orEmpty() +
                                                " " + blogPost.mediaCredit.orEmpty(),
                                        textSizeFactor = textSizeFactor,
                                        onEvent = onEvent
                                    )
                                }
                                is ArticleMediaType.SimpleStream -> {
                                    // The media URL is wrapped in a SimpleStreamAds value so it
                                    // can be handed to ArticleVideoPlayer.
                                    val simpleStreamAd =
                                        SimpleStreamAds(blogPost.mediaUrl.orEmpty(), null)
                                    // The player key comes only from the article id and the media
                                    // URL, so two posts with the same URL in one article get the
                                    // same key.
                                    val videoKey = liveBlogEmbeddedVideoKey(article.articleId, blogPost.mediaUrl.orEmpty())
                                    // Autoplay is fixed to NEVER here, whatever
                                    // autoPlayMediaCondition says, and playback events go straight
                                    // to onPlayingEvent without logPlayerEvent.
                                    ArticleVideoPlayer(
                                        player,
                                        simpleStreamAd,
                                        blogPost.mediaCaption.orEmpty() +
                                                " " + blogPost.mediaCredit.orEmpty(),
                                        textSizeFactor,
                                        null,
                                        {},
                                        false,
                                        false,
                                        shouldIncludeDivider = false,
                                        autoPlayMediaCondition = AutoPlayMediaOption.NEVER.ordinal,
                                        onPlayingEvent = onPlayingEvent,
                                        key = videoKey
                                    )
                                }
                                else -> {}
                            }
                        },
                        text = blogPost.body,
                        index = idx,
                        textFactor = textSizeFactor,
                        onHyperLinkClick = { onEvent(OnArticleLinkClicked(it)) })
                }
            }

        }
        if (content is ArticleBodyComponent.DeliveryContentBodyComponent) {
            item {
                // A missing bodyPosition falls back to -1, so every such component builds the same
                // key "live_blog_-1" and asks the tracker for the same unit.
                val contentKey = "live_blog_${content.contentData.bodyPosition ?: -1}"
                // nextArticleMpuUnitId is a lambda, so adSlotTracker is asked for a unit only when
                // the callee invokes it.
                ArticleBodyForDeliveryContent(
                    component = content,
                    layout = article,
                    showFlavoredItems = showFlavoredItems,
                    outbrainInstallationId = outbrainInstallationId,
                    taboolaPublisherId = taboolaPublisherId,
                    showTaboolaAds = showTaboolaAds,
                    onEvent = onEvent,
                    adsConfiguration = adsConfiguration,
                    textSizeFactor = textSizeFactor,
                    nextArticleMpuUnitId = { adSlotTracker.unitForKey(contentKey) }
                )
            }
        }
    }
}

/**
 * Builds a PlayerEvent from article metadata plus the playback data and sends it through onEvent
 * wrapped in OnAnalyticsEvent. The video id and broadcasting type come from the article's headline
 * video, not from whatever media is actually playing. The video content type is always CLIP.
 */
private fun logPlayerEvent(
    event: PlaybackEventData,
    onEvent: (Event) -> Unit,
    article: ArticleDetailsLayout,
    channelName: String,
    contentType: ContentType,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.PlayerEvent(
                videoId = article.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = article.headlineVideoOrImage.videoType.videoTypeName,
                videoDuration = event.videoDuration,
                videoContentType = VideoContentType.CLIP,
                articleId = article.articleId,
                articleTitle = article.headline,
                articleAuthor = article.authorByLineLight?.name,
                modifiedDate = article.authorByLineLight?.updatedTs,
                publishDate = article.authorByLineLight?.createdTs,
                articleTags = article.moreAbout.map {
                    // Tags are the names of the article's moreAbout entries, in order.
                    it.name
                },
                contentType = contentType,
                contentAuthors = article.authorByLineLight?.let {
                    // contentAuthors is a one-element list holding the byline name when a byline
                    // exists, and null otherwise.
                    listOf(
                        it.name
                    )
                },
                contentPublicationDate = article.authorByLineLight?.createdTs,
                channelName = channelName,
                page = article.headline,
                pagePath = listOf(PageType.ARTICLE.value, channelName, article.headline),
                data = event,
                videoAutoMode = event.shouldAutoPlay ?: false
            )
        ),
    )
}
