/*
 * Reacts to a category change by putting the new category into the shared UI state at once, then
 * launching a coroutine in the view-model scope that picks the home or section destination and
 * syncs the repository for that category. Only one such job is kept: each new event cancels the
 * previous one before launching its own. Events of any other type are ignored.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.domain.models.SelriVikCategory
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.navigation.Navigator
import com.renrirex.topstories.navigation.TopStoriesDestination
import com.renrirex.topstories.presentation.di.TopStoriesUiComponentsStateHolder
import com.renrirex.topstories.presentation.events.OnCategoryChanged

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnCategoryChangedHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    @TopStoriesUiComponentsStateHolder private val uiComponentsStateHolder: FeatureUiComponentsStateHolder,
    private val navigator: Navigator,
    private val sectionRepository: TopStoriesRepository
) : EventHandler {

    /**
     * Latest launched navigation-and-sync job; null until the first matching event arrives.
     */
    private var categoryChangeJob: Job? = null

    override fun handle(event: Event) {
        if (event !is OnCategoryChanged) return

        // The category must be a SelriVikCategory; the cast throws for any other
        // ParametrizedCategory. The UI state is updated at once, before the launched navigation
        // and sync.
        uiComponentsStateHolder.setCategory(event.category as SelriVikCategory)

        // Cancelling first means that when categories change quickly, for example 5 then 0, the
        // sync for 5 is cancelled rather than left running alongside the one for 0.
        categoryChangeJob?.cancel()
        categoryChangeJob = viewModelScope.launch {
            // Category id 0 stands for the home page
            if (event.category.categoryId == 0L) {
                navigate(event.category, TopStoriesDestination.Home)
            } else {
                navigate(event.category, TopStoriesDestination.Section)
            }
        }
    }

    private suspend fun navigate(
        topStoriesSection: ParametrizedCategory,
        topStoriesDestination: TopStoriesDestination
    ) {
        // The destination is set before the sync starts. The second sync argument is true only for
        // category id 0, the same home test that handle uses.
        navigator.setDestination(topStoriesDestination)
        sectionRepository.sync(
            topStoriesSection,
            topStoriesSection.categoryId == 0L
        )
    }
}
