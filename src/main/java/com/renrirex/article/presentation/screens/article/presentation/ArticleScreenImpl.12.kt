package com.renrirex.article.presentation.screens.article.presentation

import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.MoreAbout
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.VideoContentType

/**
 * Author-derived fields stay null when authorByLineLight is absent, and a null shouldAutoPlay
 * counts as not auto-played. pageTags always holds three entries in order: the article page type,
 * the top bar title, then the headline. Every event is typed as a CLIP within ARTICLE content.
 */
private fun logPlayerEvent(
    playerData: PlaybackEventData,
    onEvent: (Event) -> Unit,
    article: ArticleDetailsLayout
) {
    // Wrap the playback data together with the article's metadata
    // inside an AnalyticsEvent, so it is tracked as a PlayerEvent.
    val analyticsEvent = AnalyticsEvent.PlayerEvent(
        uvid = article.headlineVideoOrImage.videoType.uvid,
        streamingUrl = article.headlineVideoOrImage.videoType.videoTypeName,
        videoDuration = playerData.videoDuration,
        videoContentType = VideoContentType.CLIP,
        videoTitle = article.articleId,
        videoDescription = article.headline,
        authorName = article.authorByLineLight?.name,
        authorId = article.authorByLineLight?.updatedTs,
        startDate = article.authorByLineLight?.createdTs,
        tags = article.moreAbout.map(MoreAbout::name),
        contentType = ContentType.ARTICLE,
        articleAuthor = article.authorByLineLight?.let { listOf(it.name) },
        publishDate = article.authorByLineLight?.createdTs,
        topLevelCategory = article.topBarTitle,
        seriesName = article.headline,
        pageTags = listOf(PageType.ARTICLE.value)
            .plus(article.topBarTitle)
            .plus(article.headline),
        playerEventData = playerData,
        isContinuousPlayAutoPlayed = playerData.shouldAutoPlay ?: false,
    )
    // Nothing is tracked here directly; the event reaches analytics only through the caller's
    // onEvent.
    onEvent(OnAnalyticsEvent(data = analyticsEvent))
}
