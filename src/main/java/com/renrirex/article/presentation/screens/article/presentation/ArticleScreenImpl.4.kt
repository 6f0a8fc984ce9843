package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentTyping
import com.renrirex.article.presentation.screens.article.presentation.events.OnLikeArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnPostCommentClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnSaveArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnShareClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.ArticleDetailsLayout
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import java.util.concurrent.atomic.AtomicBoolean

// Loads the headline video on the cast device when it is not already the one being cast.
private fun CastService.loadCastMediaIfNeeded(
    layout: ArticleDetailsLayout, state: State<CastState>
) {
    // Read once so the connection check and the URL comparison both use the same state value.
    val castState = state.value
    if (castState.castConnectionState.isCastConnected()) {
        // Media is loaded only when the headline stream differs from what is already being cast,
        // so an article reopened while connected does not restart the running playback.
        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
            loadRemoteMedia(
                layout.headlineVideoOrImage.video?.stream, true
            )
        }
    }
}

private fun onCommentClickAction(
    onEvent: (Event) -> Unit, layout: ArticleDetailsLayout, showComments: MutableState<Boolean>
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                subCategoryName = layout.topBarTitle,
                nextPageName = layout.headline,
                itemListNames = listOf(
                    PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline
                ),
                type = "comment",
                clickAction = "icon link",
                clickSource = "comment",
                clickText = "comment",
            )
        )
    )
    // The analytics event is sent before the comments are shown.
    showComments.value = true
}

private fun onSaveClickAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    success: ArticleState.Success,
    layout: ArticleDetailsLayout
) {
    onEvent(
        OnSaveArticleClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            !success.uiComponentsState.isArticleSaved(state.id),
            layout.sensitiveContent
        )
    )
}

private fun onLikeClickAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    success: ArticleState.Success,
    layout: ArticleDetailsLayout
) {
    onEvent(
        OnLikeArticleClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            !success.uiComponentsState.isArticleLiked(state.id),
            layout.sensitiveContent
        )
    )
}

private fun onShareClickAction(
    onEvent: (Event) -> Unit, layout: ArticleDetailsLayout
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                subCategoryName = layout.topBarTitle,
                nextPageName = layout.headline,
                itemListNames = listOf(
                PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline
            ), type = "share",
                clickAction = "icon link",
                clickSource = "share",
                clickText = "share"
            )
        )
    )
    // The share analytics event is always sent before the share event itself.
    onEvent(OnShareClicked(layout.postUrl, layout.sensitiveContent))
}

private fun onPostCommentAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    comments: CommentsDestination.Comments,
    content: String
) {
    onEvent(
        OnPostCommentClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            content,
            comments.url,
            comments.title,
            comments.description,
            comments.thumbnailUrl,
            comments.sensitiveContent
        )
    )
}

private fun onCommentTypingAction(
    onEvent: (Event) -> Unit, state: ArticleState.SingleArticleState
) {
    onEvent(
        OnCommentTyping(
            (state as ArticleState.SingleArticleState.Success).id,
        )
    )
}

// Sends the page-display event only once, the first time the article becomes the current page.
@Composable
private fun LogOpenArticleEvent(
    articleDetailsLayout: ArticleDetailsLayout, isCurrentPage: Boolean, onEvent: (Event) -> Unit
) {
    // The flag survives recomposition and, through rememberSaveable, saved-state restore, so the
    // page-display event is not sent again. It is a plain AtomicBoolean rather than Compose state,
    // so changing it never triggers recomposition.
    val isLogOpenArticle = rememberSaveable { AtomicBoolean(false) }
    if (isCurrentPage && !isLogOpenArticle.get()) {
        // The flag is set before the event is sent, so a recomposition caused by handling the
        // event finds it already true and does not log twice.
        isLogOpenArticle.set(true)
        onEvent(
            OnAnalyticsEvent(
                AnalyticsEvent.PageDisplay(
                    author = articleDetailsLayout.authorByLineLight?.name,
                    articleId = articleDetailsLayout.articleId,
                    articleUpdateDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                    articleCreateDate = articleDetailsLayout.authorByLineLight?.createdTs,
                    subjectNames = articleDetailsLayout.moreAbout.map { it.name },
                    title = articleDetailsLayout.headline,
                    uvid = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                    broadcastingType = BroadcastingType.ARTICLE.value,
                    topBarTitle = articleDetailsLayout.topBarTitle,
                    nextPageName = articleDetailsLayout.headline,
                    sources = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                    typeCreateDate = articleDetailsLayout.authorByLineLight?.createdTs,
                    pageType = ContentType.ARTICLE,
                    subCategoryName = articleDetailsLayout.headline,
                    itemListNames = listOf(
                        PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline
                    )
                )
            )
        )
    }
}
