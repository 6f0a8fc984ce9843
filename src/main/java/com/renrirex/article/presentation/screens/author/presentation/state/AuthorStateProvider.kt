/*
 * Builds the author screen's state by merging the repository's author and layout results with the
 * locally held UI component state into one StateFlow. The layout result is checked first, so its
 * error or loading wins over the author's. A Success state is built only when both succeed. The
 * flow is shared in the view-model scope and starts as Loading.
 */
package com.renrirex.article.presentation.screens.author.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.AuthorRepository
import com.renrirex.uicomponents.SelriVikAuthorItem
import com.renrirex.uicomponents.ImageSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class AuthorStateProvider @Inject constructor(
    viewModelScope: CoroutineScope,
    authorUiComponentStateHolder: AuthorUiComponentStateHolder,
    authorRepository: AuthorRepository,
    adsConfiguration: AdsConfiguration
) : StateProvider<AuthorState> {
    /**
     * combine emits only after all three sources have emitted once, then again on any change;
     * WhileSubscribed stops collecting upstream once the timeout passes after the last subscriber
     * leaves.
     */
    override val screenState: StateFlow<AuthorState> = combine(
        authorRepository.author,
        authorRepository.authorLayout,
        authorUiComponentStateHolder.screenState
    ) { authorResult, layoutResult, state ->
        when (layoutResult) {
            is Result.Error -> AuthorState.Error(layoutResult.error)
            is Result.Loading -> AuthorState.Loading
            is Result.Success -> {
                // Reached only after the layout succeeded: for example, author Loading gives
                // Loading and author Error gives that author's error.
                when(authorResult) {
                    is Result.Success -> {
                        // The whole layout Success wrapper is passed on, not just its data, with
                        // the current UI state and the injected ads configuration.
                        AuthorState.Success(
                            authorItem = SelriVikAuthorItem(
                                image = ImageSource.Url(authorResult.data.photo),
                                authorName = authorResult.data.name,
                                aboutHtml = authorResult.data.aboutHtml
                            ),
                            uiComponentsState = state,
                            authorLayoutData = layoutResult,
                            adsConfiguration = adsConfiguration
                        )
                    }
                    is Result.Loading -> AuthorState.Loading
                    is Result.Error -> AuthorState.Error(authorResult.error)
                }
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = AuthorState.Loading
    )
}
