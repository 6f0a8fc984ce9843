package com.renrirex.core.presentation.state

/**
 * Builds a tab's first [FeatureMainUiState].
 */
interface FeatureMainUiStateFactory {
    fun create(): FeatureMainUiState
}
