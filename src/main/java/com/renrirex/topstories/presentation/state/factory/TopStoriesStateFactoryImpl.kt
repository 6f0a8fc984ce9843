/*
 * Builds the top-stories screen's starting UI state by reading stored categories, falling back to
 * the built-in list when none are stored, and sorting them by order. The first sorted category and
 * the flavored-items visibility flag go into the returned FeatureMainUiState.
 */
package com.renrirex.topstories.presentation.state.factory

import com.renrirex.core.presentation.state.FeatureMainUiState
import com.renrirex.core.presentation.state.FeatureMainUiStateFactory
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.domain.models.topStoriesDefaultCategoryList
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository
import com.renrirex.uicomponents.SelriVikCategoriesData

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TopStoriesStateFactoryImpl @Inject constructor(
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider,
    private val parametrizedCategoriesDatabaseRepository: ParametrizedCategoriesDatabaseRepository,
) : FeatureMainUiStateFactory {

    /**
     * create is synchronous: runBlocking holds the calling thread while the repository read runs
     * on Dispatchers.IO, so the caller always receives a finished state.
     */
    override fun create(): FeatureMainUiState = runBlocking {
        withContext(Dispatchers.IO) {
            val allCategories = parametrizedCategoriesDatabaseRepository.getAllCategories()

            // Fall back to the built-in categories when nothing is stored yet
            val sortedCategories = (if (allCategories.isNullOrEmpty()) {
                topStoriesDefaultCategoryList
            } else {
                allCategories
            }).sortedBy { it.order }

            // first() throws on an empty list, so at least one category must exist after the
            // fallback; e.g. orders 3,1,2 sort to 1,2,3 and the order-1 category becomes the
            // second argument.
            FeatureMainUiState(
                categoriesData = SelriVikCategoriesData(sortedCategories, sortedCategories.first()),
                showFlavoredItems = flavoredItemsVisibilityProvider.showItems,
            )
        }
    }

}
