/*
 * Contract for producing the search screen's starting UI state.
 */
package com.renrirex.menu.presentation.state.factory

interface SearchStateFactory {
    fun create(): SearchUiState
}
