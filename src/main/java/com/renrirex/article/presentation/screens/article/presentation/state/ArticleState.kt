/*
 * Models the article screen's UI state as a sealed hierarchy: the screen is Loading, Error or
 * Success. Success carries shared UI flags, ads and text settings, plus one SingleArticleState per
 * article. Each article is loading, failed, loaded, or waiting to be loaded on demand. Saved and
 * liked checks read maps keyed by article id.
 */
package com.renrirex.article.presentation.screens.article.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.comments.presentation.sheet.CommentPostStatus
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.LayoutComponentType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

sealed interface ArticleState : UiState {

    data class Success(
        val uiComponentsState: UiComponentsState,
        val sectionTitle: String,
        val articles: ImmutableList<SingleArticleState>,
        val adsConfiguration: AdsConfiguration,
        val textSizeFactor: Double,
        val autoPlayMediaCondition: Int
    ) : ArticleState

    data class UiComponentsState(
        val searchValue: String,
        val outbrainInstallationId: String,
        val taboolaPublisherId: String,
        val showFlavoredItems: Boolean,
        val savedArticles: ImmutableMap<Long, Boolean>,
        val likedArticles: ImmutableMap<Long, Boolean>,
        val articleSectionFavourite: Boolean,
        val sectionFavouriteAnimationShownStatus: AnimationShownStatus,
        val articleSavedAnimationShownStatus: AnimationShownStatus,
        val liveBlogRefreshing: LiveBlogRefreshing?,
        val commentPost: CommentPost? = null,
        val canPostComment: Boolean = true,
    ) {
        /**
         * An id missing from savedArticles counts as not saved, so an empty map means no article
         * is saved.
         */
        fun isArticleSaved(articleId: Long): Boolean {
            return savedArticles[articleId] ?: false
        }

        /**
         * Uses the same fallback as isArticleSaved: an id missing from likedArticles reads as not
         * liked.
         */
        fun isArticleLiked(articleId: Long): Boolean {
            return likedArticles[articleId] ?: false
        }
    }

    /**
     * Pairs a comment post status with the id of the article it belongs to.
     */
    data class CommentPost(
        val articleId: Long,
        val status: CommentPostStatus
    )

    data class LiveBlogRefreshing(
        val articleId: Long,
        val message: String,
    )

    data object Loading : ArticleState

    data class Error(val error: ErrorEntity) : ArticleState

    /**
     * Every variant exposes id, so an article can be matched in the list whatever its loading
     * stage.
     */
    sealed interface SingleArticleState {
        val id: Long

        data class Success(
            override val id: Long,
            val articleDetailsLayout: ArticleDetailsLayout,
            val commentCount: String,
            val commentsHidden: Boolean,
        ) : SingleArticleState {
            /**
             * Computed once when this Success is built. It is true if any delivery-content body
             * component has the sticky bottom ad layout type; other body component kinds are
             * ignored.
             */
            val hasStickyBottomAd =
                articleDetailsLayout.articleBody.filterIsInstance<ArticleBodyComponent.DeliveryContentBodyComponent>()
                    .any {
                        it.contentData.layoutComponentType.type ==
                                LayoutComponentType.Ads.StickyBottomAd.type
                    }
        }

        data class Loading(override val id: Long) : SingleArticleState
        data class Error(override val id: Long, val error: ErrorEntity) : SingleArticleState
        /**
         * Holds a callback that starts loading this article; nothing loads until load is invoked.
         */
        data class Loadable(override val id: Long, val load: () -> Unit) : SingleArticleState
    }
}
