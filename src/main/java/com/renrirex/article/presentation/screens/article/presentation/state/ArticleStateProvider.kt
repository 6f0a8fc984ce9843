/*
 * Builds the article screen's state by merging five flows into one StateFlow: article detail
 * results keyed by id, the section's article id list, comment counts, hidden-comment flags and UI
 * component state. For the requested article it maps the Result to Loading, Error or Success. A
 * Success waits until that article's hidden-comment flag is present, and requests that flag's load
 * until it is. The success state lists the main article first, followed by the other section
 * articles, each shown as loaded, loading, failed or loadable on demand. Fetches go through
 * loadArticle, which launches repository calls in viewModelScope.
 */
package com.renrirex.article.presentation.screens.article.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ArticleDetailsRepository
import com.renrirex.domain.repositories.SectionDataRepository
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * articleId selects the main article, and alternativeEndpoint is forwarded to the fetches this
 * provider starts.
 */
class ArticleStateProvider @Inject constructor(
    private val articleRepository: ArticleDetailsRepository,
    sectionDataRepository: SectionDataRepository,
    private val articleUiComponentsStateHolder: ArticleUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val adsConfiguration: AdsConfiguration,
    private val settingsDataStore: SettingsDataStore,
    private val commentsProvider: CommentsProvider,
    @Named("articleId") val articleId: Long,
    @Named("alternativeEndpoint") val alternativeEndpoint: Boolean
) : StateProvider<ArticleState> {

    /**
     * The lambda runs again whenever any of the five inputs emits. WhileSubscribed keeps it
     * running for the timeout after the last collector leaves, and collectors see Loading until
     * the first result.
     */
    override val screenState: StateFlow<ArticleState> =
        combine(
            articleRepository.articleDetailsLayouts,
            sectionDataRepository.sectionArticleIds,
            commentsProvider.commentCounts,
            commentsProvider.commentsHidden,
            articleUiComponentsStateHolder.screenState
        ) { allArticles, sectionArticlesResult, commentCounts, commentsHidden, showsUiComponentsState ->

            val articleDetails = allArticles[articleId] ?: return@combine ArticleState.Loading

            // A missing map entry for articleId was already mapped to Loading above, so this
            // branch only handles a present Result.
            when (articleDetails) {
                is Result.Error -> ArticleState.Error(articleDetails.error)
                is Result.Loading -> ArticleState.Loading
                is Result.Success -> {
                    // The lambda only returns Loading here. It is re-evaluated only when one of
                    // its inputs, such as commentsHidden, emits again.
                    if (commentsHidden.containsKey(articleId).not()) {
                        // hidden comment status has not being loaded yet. Need to trigger this load process.
                        commentsProvider.loadNumberOfComments(articleId)
                        ArticleState.Loading
                    } else {
                        getArticleSuccessState(
                            articleDetails.data,
                            allArticles,
                            sectionArticlesResult,
                            commentCounts,
                            commentsHidden,
                            showsUiComponentsState,
                            alternativeEndpoint
                        )
                    }
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), ArticleState.Loading)

    /**
     * This is a suspend function because it reads the first value of two settings flows before
     * building the state.
     */
    private suspend fun getArticleSuccessState(
        firstArticleDetailsLayout: ArticleDetailsLayout,
        allArticles: Map<Long, Result<ArticleDetailsLayout>>,
        sectionArticlesResult: Result<List<Long>>?,
        commentCounts: Map<Long, String>,
        commentsHidden: Map<Long, Boolean>,
        state: ArticleState.UiComponentsState,
        alternativeEndpoint: Boolean = false
    ): ArticleState.Success {
        // A pending live blog refresh reloads that article and then clears the request. Without
        // the clear, every later emission would start the reload again. The copy is taken from the
        // holder's current value rather than from `state`.
        if (state.liveBlogRefreshing != null) {
            loadArticle(state.liveBlogRefreshing.articleId, alternativeEndpoint)
            articleUiComponentsStateHolder.update(
                articleUiComponentsStateHolder.screenState.value.copy(
                    liveBlogRefreshing = null
                )
            )
        }
        val articles = mutableListOf<ArticleState.SingleArticleState>()
        // A missing comment count becomes an empty string, and a missing hidden flag becomes
        // false.
        val firstArticle = ArticleState.SingleArticleState.Success(
            firstArticleDetailsLayout.articleId,
            firstArticleDetailsLayout,
            commentCounts[firstArticleDetailsLayout.articleId] ?: "",
            commentsHidden[firstArticleDetailsLayout.articleId] ?: false
        )
        articles.add(firstArticle)

        // For a null, Loading or Error section result, the list holds only the main article.
        if (sectionArticlesResult is Result.Success) {
            articles.addAll(
                sectionArticlesResult.data.mapIndexed { index, articleId ->
                    val articleDetailsResult = allArticles[articleId]
                    // if this is the first article in the story then skip adding article to articles list as we've already set the 1st article
                    if (articleId == this@ArticleStateProvider.articleId)
                        // The null is removed by filterNotNull below, so the main article is not
                        // listed twice.
                        return@mapIndexed null

                    return@mapIndexed when (articleDetailsResult) {
                        is Result.Success -> {
                            // This uses the same gate as the main article: an unknown hidden flag
                            // requests it and shows the item as Loading.
                            when (val hiddenComment = commentsHidden[articleId]) {
                                null -> {
                                    commentsProvider.loadNumberOfComments(articleId)
                                    ArticleState.SingleArticleState.Loading(articleId)
                                }

                                else -> ArticleState.SingleArticleState.Success(
                                    articleId,
                                    articleDetailsResult.data,
                                    commentCounts[articleId] ?: "",
                                    hiddenComment
                                )
                            }
                        }

                        is Result.Error -> ArticleState.SingleArticleState.Error(
                            articleId,
                            articleDetailsResult.error
                        )

                        else -> {
                            // The index counts positions in the full section list, including the
                            // skipped main article. For example, with ids [A, main, C] and none
                            // fetched, A (0) is fetched now, main (1) is skipped and C (2) becomes
                            // Loadable. At most two fetches start from this branch per evaluation.
                            if (index < PRELOAD_ITEM_COUNT) {
                                loadArticle(articleId, alternativeEndpoint)
                                ArticleState.SingleArticleState.Loading(articleId)
                            } else {
                                // The stored lambda starts the fetch only when the UI invokes it.
                                ArticleState.SingleArticleState.Loadable(articleId) {
                                    loadArticle(
                                        articleId,
                                        alternativeEndpoint
                                    )
                                }
                            }
                        }
                    }
                }.filterNotNull()
            )
        }


        // firstOrNull suspends until each settings flow emits once. The defaults of 1.0 and the
        // DEFAULT ordinal apply only if a flow completes without emitting.
        return ArticleState.Success(
            state,
            firstArticleDetailsLayout.topBarTitle,
            articles.toImmutableList(),
            adsConfiguration,
            settingsDataStore.textSizeFactor.firstOrNull() ?: 1.0,
            settingsDataStore.autoPlayMediaCondition.firstOrNull()
                ?: AutoPlayMediaOption.DEFAULT.ordinal
        )
    }

    /**
     * This requests the comment count and fetches the details in viewModelScope. The value
     * returned by getArticleDetails is discarded here.
     */
    private fun loadArticle(articleId: Long, alternativeEndpoint: Boolean = false) {
        commentsProvider.loadNumberOfComments(articleId)
        viewModelScope.launch {
            articleRepository.getArticleDetails(articleId, alternativeEndpoint)
        }
    }

    companion object {
        /**
         * This is the number of leading section-list positions whose articles are fetched eagerly
         * rather than left Loadable.
         */
        private const val PRELOAD_ITEM_COUNT = 2
    }
}
