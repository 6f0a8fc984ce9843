/*
 * Stateless UiState marker for the loyalty point web view screen.
 */
package com.renrirex.menu.presentation

import com.renrirex.core.presentation.UiState

internal object LoyaltyPointWebViewState : UiState
