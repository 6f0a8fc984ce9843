/*
 * Immutable onboarding UI state holding only a page count.
 */
package com.renrirex.onboarding.presentation.state

import com.renrirex.core.presentation.UiState

/**
 * The page count defaults to 2 when no argument is given.
 */
data class OnboardingState(val amountOfPages: Int = 2) : UiState
