/*
 * Handles a search submission from the menu. It first stores the typed value in the UI state
 * holder, then runs a repository search in the view-model scope, using the cluster that matches
 * the chosen category.
 */
package com.renrirex.menu.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.Search
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.menu.presentation.events.OnSearchClicked
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OnSearchClickedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    val searchRepository:SearchRepository,
    private val uiComponentsStateHolder: SearchUiComponentStateHolder,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnSearchClicked) return
           // This update runs synchronously, before the coroutine starts, so the UI holds the new
           // value even while the search is still pending.
           uiComponentsStateHolder.updateSearchValue(event.searchValue)
            viewModelScope.launch {


                // Each category maps to exactly one cluster name; for example, Search.Highlights
                // searches Cluster.CLIPS rather than a cluster of the same name.
                when(event.category){
                        Search.Articles ->searchRepository.search(event.searchValue, Cluster.ARTICLES.clusterName)
                        Search.Highlights ->searchRepository.search(event.searchValue, Cluster.CLIPS.clusterName)
                        Search.CatchUp ->searchRepository.search(event.searchValue, Cluster.CATCHUP.clusterName)
                        // Presenters are filtered from the presenters list, which needs no search.
                        Search.Presenters -> Unit
                }


            }
    }

}
