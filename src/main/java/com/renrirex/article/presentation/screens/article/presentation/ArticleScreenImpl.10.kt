package com.renrirex.article.presentation.screens.article.presentation

import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.UiContentItem
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

// This part of the file holds private helpers that build analytics events and
// forward them, with the related navigation event, for clicks on delivery content.
private fun deliveryContentLinkOutClicked(
    onEvent: (Any) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    link: String,
) {
    // Every field except clipTitle comes from the open article, not the clicked link. clipTitle is
    // the delivery body's text, or "" when the body or its text is null.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                authorName = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                articleUpdateTime = articleDetailsLayout.authorByLineLight?.updatedTs,
                articlePublishedTime = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    // An empty moreAbout list gives empty tags, not null.
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                contentType = BroadcastingType.ARTICLE.value,
                navigationTitle = articleDetailsLayout.topBarTitle,
                articleName = articleDetailsLayout.headline,
                articleAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                articlePublication = articleDetailsLayout.authorByLineLight?.createdTs,
                actionContentType = ContentType.LINKOUT,
                actionName = articleDetailsLayout.headline,
                pathArray = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                clipTitle = component.body?.body.orEmpty(),
                format = "text link",
                type = "inline link",
            ),
        ),
    )
    // Sent only after the analytics event, so the click is reported with this article's data
    // before the link is handed on to be opened.
    onEvent(OnArticleLinkClicked(link))
}

/**
 * Differs from the link-out variant: the event also carries the link, and clipTitle is the
 * delivery body's headline rather than its text.
 */
private fun deliveryContentLinkClicked(
    onEvent: (Any) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    link: String,
) {
    // articleAuthors is null when there is no author name, otherwise a one-element list. pathArray
    // always has three entries: the TOP_STORIES value, topBarTitle, then headline.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                authorName = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                articleUpdateTime = articleDetailsLayout.authorByLineLight?.updatedTs,
                articlePublishedTime = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                contentType = BroadcastingType.ARTICLE.value,
                navigationTitle = articleDetailsLayout.topBarTitle,
                articleName = articleDetailsLayout.headline,
                articleAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                articlePublication = articleDetailsLayout.authorByLineLight?.createdTs,
                actionContentType = ContentType.LINKOUT,
                actionName = articleDetailsLayout.headline,
                pathArray = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                clipTitle = component.body?.headline.orEmpty(),
                format = "text link",
                type = "inline link",
                link = link,
            ),
        ),
    )

    // Same order as the link-out path: analytics first, then the navigation event for the same
    // link.
    onEvent(OnArticleLinkClicked(link))
}

/**
 * Handles an item picked from the most read module. Unlike the link paths, format is "module" and
 * clipTitle is the item's analyticValue.
 */
private fun deliveryContentMostReadClicked(
    onEvent: (Any) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    // actionContentType checks isClip before isShow, so an item flagged as both is reported as
    // CLIPS. An item with neither flag falls back to ARTICLE.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                authorName = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                articleUpdateTime = articleDetailsLayout.authorByLineLight?.updatedTs,
                articlePublishedTime = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                contentType = BroadcastingType.ARTICLE.value,
                navigationTitle = articleDetailsLayout.topBarTitle,
                articleName = articleDetailsLayout.headline,
                articleAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                articlePublication = articleDetailsLayout.authorByLineLight?.createdTs,
                actionContentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                actionName = articleDetailsLayout.headline,
                pathArray = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                clipTitle = item.analyticValue,
                format = "module",
                type = "most read module",
            ),
        ),
    )

    // Arguments are positional: itemId, primarySectionId, memberOnly. Swapping the first two still
    // compiles if their types match, so keep this order.
    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}

/**
 * Same as the most read handler except for the type label "latest content module". Keep the shared
 * fields in step across all three item handlers.
 */
private fun deliveryContentLatestClicked(
    onEvent: (Any) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    // The action type follows the same rule as the other item handlers: clip, then show, otherwise
    // article.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                authorName = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                articleUpdateTime = articleDetailsLayout.authorByLineLight?.updatedTs,
                articlePublishedTime = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                contentType = BroadcastingType.ARTICLE.value,
                navigationTitle = articleDetailsLayout.topBarTitle,
                articleName = articleDetailsLayout.headline,
                articleAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                articlePublication = articleDetailsLayout.authorByLineLight?.createdTs,
                actionContentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                actionName = articleDetailsLayout.headline,
                pathArray = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                clipTitle = item.analyticValue,
                format = "module",
                type = "latest content module",
            ),
        ),
    )

    // Navigation follows the analytics event, as in every handler here.
    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}

/**
 * Differs from the other item handlers only in the type label "don't miss module".
 */
private fun deliveryContentItemClicked(
    onEvent: (Any) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                authorName = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                articleUpdateTime = articleDetailsLayout.authorByLineLight?.updatedTs,
                articlePublishedTime = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                contentType = BroadcastingType.ARTICLE.value,
                navigationTitle = articleDetailsLayout.topBarTitle,
                articleName = articleDetailsLayout.headline,
                articleAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                articlePublication = articleDetailsLayout.authorByLineLight?.createdTs,
                actionContentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                actionName = articleDetailsLayout.headline,
                pathArray = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                clipTitle = item.analyticValue,
                format = "module",
                type = "don't miss module",
            ),
        ),
    )

    // Opens the picked item with its own id, section and member-only flag, not the current
    // article's.
    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}
