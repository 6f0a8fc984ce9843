/*
 * Switching the search category records the new category in the shared search UI state and, when a
 * phrase is already typed, reruns that phrase in the view-model scope against the cluster that
 * matches the category.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.Search
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.menu.presentation.events.OnCategoryChanged
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnCategoryChangedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val uiComponentsStateHolder: SearchUiComponentStateHolder,
    private val searchRepository: SearchRepository,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnCategoryChanged) return

        // The category is stored first and regardless of the phrase, so an empty search box still
        // changes the selection.
        uiComponentsStateHolder.setCategory(category = event.category)

        // With an empty phrase no search runs and the repository's current data is left as it is.
        if (event.searchValue.isNotEmpty()) {
            viewModelScope.launch {
                // Example: Search.Highlights queries the CLIPS cluster name, while
                // Search.Presenters makes no repository call at all.
                when(event.category) {
                    Search.Articles -> {
                        searchRepository.search(phrase = event.searchValue, categoryName = Cluster.ARTICLES.clusterName)
                    }
                    Search.Highlights -> {
                        searchRepository.search(phrase = event.searchValue, categoryName = Cluster.CLIPS.clusterName)
                    }
                    Search.CatchUp -> {
                        searchRepository.search(phrase = event.searchValue, categoryName = Cluster.CATCHUP.clusterName)
                    }
                    // Presenters are filtered from the presenters list, which needs no search.
                    Search.Presenters -> Unit
                }
            }
        }

    }
}
