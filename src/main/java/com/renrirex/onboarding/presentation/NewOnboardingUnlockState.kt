/*
 * Holds the unlock screen's plan prices and plan ids, and the progress of a purchase started from
 * that screen.
 */
package com.renrirex.onboarding.presentation

data class NewOnboardingUnlockState(
    val monthlyPrice: String = "",
    val annualPrice: String = "",
    val monthlyPlanId: String? = null,
    val annualPlanId: String? = null,
    val isLoadingPrices: Boolean = true,
    val purchaseInProgress: Boolean = false,
    val purchaseCompleted: Boolean = false
)
