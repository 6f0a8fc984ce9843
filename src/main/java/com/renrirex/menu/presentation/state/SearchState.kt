/*
 * Models the search screen's state as a sealed hierarchy. Error, Loading and Success each carry
 * the categories data and the current search text, so these survive every state change. Success
 * also nests a UiComponentsState that describes what the results area shows.
 */
package com.renrirex.menu.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.uicomponents.SelriVikCategoriesData
import com.renrirex.uicomponents.ImageSource

/**
 * Each subclass overrides both properties, so callers can read categories and search text without
 * checking which state is active.
 */
sealed class SearchState(open val categoriesData: SelriVikCategoriesData, open val searchValue: String) : UiState {
    data class Error(val errorMessage: String, override val categoriesData: SelriVikCategoriesData, override val searchValue: String) : SearchState(categoriesData, searchValue)

    data class Success(val uiComponentState: UiComponentsState, override val categoriesData: SelriVikCategoriesData, override val searchValue: String) :
        SearchState(categoriesData, searchValue)

    data class Loading(override val categoriesData: SelriVikCategoriesData, override val searchValue: String) : SearchState(categoriesData, searchValue)

    /**
     * Only Success holds this. Initial and NoResult carry no data.
     */
    sealed class UiComponentsState {
        data object Initial : UiComponentsState()

        data class LoadedPresenters(val presenters: List<PresenterUiModel>) : UiComponentsState()

        /**
         * The type is Result.Success, so this state can never hold a failed result.
         */
        data class LoadedContentData(val layoutData: Result.Success<List<LayoutComponentContentData>>) : UiComponentsState()

        data object NoResult : UiComponentsState()
    }

    data class PresenterUiModel(val id: Long, val imageSource: ImageSource, val name: String)
}
