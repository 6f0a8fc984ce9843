/*
 * Backs the puzzles screen by running a fixed crossword query in the articles cluster through the
 * search repository, and by passing item clicks to the event dispatcher as article-or-clip events.
 * The screen state is the repository's own searchResult flow, so search and loadMoreItems change
 * what is shown only through what the repository emits there.
 */
package com.renrirex.myGBN.screens.puzzles

import androidx.lifecycle.ViewModel

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.core.shared.events.OnArticleOrClipClicked
import com.renrirex.domain.models.Cluster
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.UiContentItem
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SearchRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PuzzlesViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val dispatcher: EventsDispatcher,
    private val viewModelScope: CoroutineScope,
    val adsConfiguration: AdsConfiguration,
) : ViewModel() {

    private companion object {
        const val CROSSWORD_QUERY = "crossword"
    }

    val viewState: StateFlow<Result<List<LayoutComponentContentData>>> = searchRepository.searchResult

    fun loadCrossword() {
        viewModelScope.launch {
            searchRepository.search(CROSSWORD_QUERY, Cluster.ARTICLES.clusterName)
        }
    }

    fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

    fun onItemClicked(item: UiContentItem) {
        onEvent(OnArticleOrClipClicked(item))
    }


    fun onScrollEndReached() {
        viewModelScope.launch {
            searchRepository.loadMoreItems()
        }
    }
}
