package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleDetails
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSectionFavourite
import com.renrirex.article.presentation.screens.article.presentation.events.GetSectionData
import com.renrirex.article.presentation.screens.article.presentation.events.GoBack
import com.renrirex.article.presentation.screens.article.presentation.events.OnSyncArticleDetailsContract
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.networking.utils.is404Error
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/**
 * For example, 18sp body text times 1.625 gives the 29.25sp line height used below.
 */
private const val ArticleBodyLineHeightMultiplier = 1.625f
private const val InitValue = -1
private const val MidArticleMpuParagraphPosition = 3
private const val MidArticleTaboolaParagraphPosition = 7

private val ParagraphBlockRegex = Regex(
    "<p[^>]*>.*?</p>",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)
private val HtmlTagRegex = Regex("<[^>]+>")

// Line height is the font size times ArticleBodyLineHeightMultiplier
private val ArticleBodyParagraph: TextStyle = SelriVikType.paragraph.copy(
    fontSize = 18.sp,
    lineHeight = 29.25.sp
)

@Composable
fun ArticleScreenImpl(articleId: Long, primarySectionId: Long?, alternativeEndpoint: Boolean = false) {
    val articleViewModel: ArticleViewModel = hiltViewModel()

    HideBottomNavigation()
    ResizeForKeyboard()

    DisposableEffect(Unit) {
        onDispose {}
    }

    // Starts true for each articleId and survives recreation. Only onDismissFavourite sets it to
    // false, and a new articleId resets it to true.
    val isSectionFavourite = rememberSaveable(articleId) { mutableStateOf(true) }

    // Reruns whenever primarySectionId changes. A null id sends no section request.
    LaunchedEffect(primarySectionId) {
        primarySectionId?.let {
            articleViewModel.setEvent(GetSectionData(it))
        }
    }

    // The lambda is remembered with every value it reads as a key, so it is rebuilt only when
    // those values change. The favourite lookup is sent only when a section id exists.
    OnLifecycleEvent(onCreate = remember(articleViewModel, articleId, alternativeEndpoint, primarySectionId) {
        {
            articleViewModel.setEvent(GetArticleDetails(articleId, alternativeEndpoint))
            primarySectionId?.let {
                articleViewModel.setEvent(GetArticleSectionFavourite(it))
            }
        }
    })

    val viewState by articleViewModel.viewState.collectAsStateWithLifecycle()

    when (viewState) {
        is ArticleState.Error -> {
            // viewState is a delegated property, so Kotlin cannot smart-cast it and an explicit
            // cast is needed.
            when (val error = (viewState as ArticleState.Error).error) {
                is ErrorEntity.LoadingLayoutContracts -> {
                    SelriVikErrorScreen(
                        onClickAction = remember(articleViewModel) {
                            {
                                // A layout-contract failure retries by syncing the contract rather
                                // than by refetching the article.
                                articleViewModel.setEvent(OnSyncArticleDetailsContract)
                            }
                        }
                    )
                }

                is ErrorEntity.Unknown -> {
                    // A 404 will not succeed on retry, so this button navigates back instead of
                    // reloading.
                    if ((error.errorMessage).is404Error()) {
                        SelriVikErrorScreen(
                            messageRes = R.string.gb_news_404_error_title,
                            buttonRes = R.string.gb_news_404_error_button,
                            onClickAction = remember(articleViewModel) {
                                {
                                    articleViewModel.setEvent(GoBack)
                                }
                            }
                        )
                    } else {
                        // Other unknown errors get a retry that reloads the article details.
                        SelriVikErrorScreen(
                            onClickAction = remember(articleViewModel, articleId) {
                                {
                                    articleViewModel.setEvent(GetArticleDetails(articleId))
                                }
                            }
                        )
                    }
                }

                else -> {
                    SelriVikErrorScreen(
                        onClickAction = remember(articleViewModel, articleId) {
                            {
                                articleViewModel.setEvent(GetArticleDetails(articleId))
                            }
                        }
                    )
                }
            }
        }

        is ArticleState.Loading -> {
            SelriVikLoadingScreen()
        }

        is ArticleState.Success -> {
            // onEvent is remembered so that each recomposition passes the same function reference.
            ArticleSuccessScreen(
                playerProvider = articleViewModel.playerProvider,
                castService = articleViewModel.castService,
                castStateHolder = articleViewModel.castStateHolder,
                connectivityStateHolder = articleViewModel.connectivityStateHolder,
                success = (viewState as ArticleState.Success),
                cast = articleViewModel.castService.getCastButton(),
                sectionTitle = (viewState as ArticleState.Success).sectionTitle,
                primarySectionId = primarySectionId,
                onEvent = remember(articleViewModel) { articleViewModel::setEvent },
                isSectionFavourite = isSectionFavourite.value,
                onDismissFavourite = remember(isSectionFavourite) {
                    { isSectionFavourite.value = false }
                },
            )
        }
    }
}
