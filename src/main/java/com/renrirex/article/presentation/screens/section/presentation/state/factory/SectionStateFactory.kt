/*
 * Declares the contract that builds the section screen's initial UI components state.
 */
package com.renrirex.article.presentation.screens.section.presentation.state.factory

import com.renrirex.article.presentation.screens.section.presentation.state.SectionState

interface SectionStateFactory {
    fun create(): SectionState.UiComponentsState
}
