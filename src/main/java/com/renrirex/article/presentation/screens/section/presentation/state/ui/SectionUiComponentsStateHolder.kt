/*
 * Defines a holder that exposes the section screen's UI components state as a StateFlow and lets
 * callers replace it.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.ui

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState

import kotlinx.coroutines.flow.StateFlow

interface SectionUiComponentsStateHolder {

    fun update(state: SectionState.UiComponentsState)

    val screenState: StateFlow<SectionState.UiComponentsState>
}
