/*
 * Keeps the section UI components state in a MutableStateFlow and publishes it as a read-only
 * StateFlow; update overwrites the value.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.ui

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState
import com.renrirex.article.presentation.screens.section.presentation.state.factory.SectionStateFactory

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SectionUiComponentsStateHolderImpl @Inject constructor(
    factory: SectionStateFactory,
) : SectionUiComponentsStateHolder {

    /**
     * The factory is called once, when the holder is built, and collectors see that value until
     * update replaces it.
     */
    private val _screenState = MutableStateFlow(factory.create())

    /**
     * Replaces the whole state; StateFlow emits nothing when the new value equals the current one.
     */
    override fun update(state: SectionState.UiComponentsState) = _screenState.update { state }

    /**
     * A read-only view, so collectors cannot set the value themselves.
     */
    override val screenState: StateFlow<SectionState.UiComponentsState> = _screenState.asStateFlow()
}
