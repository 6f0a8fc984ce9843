/*
 * Refreshes the top stories content for a parametrized category by fetching the current category
 * list, storing it and reloading the shown categories, then navigating and syncing stories.
 * Control passes from handle into a callback from the parametrization service, then into a
 * coroutine on the injected scope, which calls navigate. The category chosen in handle decides the
 * destination and whether highlights of the week are synced too.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder
import com.renrirex.data.service.CategoryParametrizationService
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.navigation.Navigator
import com.renrirex.topstories.navigation.TopStoriesDestination
import com.renrirex.topstories.presentation.di.TopStoriesUiComponentsStateHolder
import com.renrirex.topstories.presentation.events.OnContentRefresh
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshContentHandler @Inject constructor(
    private val viewModelScope: CoroutineScope,
    private val sectionRepository: TopStoriesRepository,
    private val categoryParametrizationService: CategoryParametrizationService,
    private val parametrizedCategoriesDatabaseRepository: ParametrizedCategoriesDatabaseRepository,
    private val navigator: Navigator,
    private val highlightsOfTheWeekRepository: HighlightsOfTheWeekRepository,
    @TopStoriesUiComponentsStateHolder
    private val uiComponentsStateHolder: FeatureUiComponentsStateHolder,
) : EventHandler {
    /**
     * Other events, and refreshes whose category is not a ParametrizedCategory, are ignored
     * without any effect.
     */
    override fun handle(event: Event) {
        if (event is OnContentRefresh && event.category is ParametrizedCategory) {
            categoryParametrizationService.getTopStoriesCategories {
                // The work runs in a new coroutine because navigate is suspending and the callback
                // itself is not.
                viewModelScope.launch {
                    // Categories are stored before the UI is reloaded and before navigation
                    // starts.
                    parametrizedCategoriesDatabaseRepository.insertCategories(it.categories)
                    // Keep the refreshed category if it still exists, otherwise fall back to the first available one
                    val category: ParametrizedCategory =
                        it.categories.find { localCategory -> localCategory.categoryId == event.category.categoryId }
                            ?: it.categories.firstOrNull()
                            ?: topStoriesDefaultCategoryList.first()
                    // If the refreshed category id is missing from the new list, the first listed
                    // category is passed here instead.
                    uiComponentsStateHolder.reloadCategories(it.categories, category)
                    // Category id 0 is the home category
                    if (category.categoryId == 0L) {
                        navigate(category, TopStoriesDestination.Home)
                    } else
                        navigate(category, TopStoriesDestination.Section)
                }
            }
        }
    }

    private suspend fun navigate(
        topStoriesSection: ParametrizedCategory,
        topStoriesDestination: TopStoriesDestination
    ) {
        navigator.setDestination(topStoriesDestination)
        // For the home category, id 0, highlights sync in a separately launched coroutine, so it
        // runs alongside the section sync instead of delaying it.
        if (topStoriesSection.categoryId == 0L) {
            viewModelScope.launch {
                highlightsOfTheWeekRepository.sync(true)
            }
        }
        // The second argument is true only for the home category.
        sectionRepository.sync(topStoriesSection, topStoriesSection.categoryId == 0L)
    }
}
