/*
 * Serializable settings for an auth flow: the first step, the entitlements the content requires,
 * content identity, plan choices and TVOD plans. Only tvodPlans has no default, so every caller
 * must pass it.
 */
package com.welmeren.common.auth

import com.welmeren.common.data.models.api.models.rentals.Tvod
import java.io.Serializable

data class AuthFlowSettings(
    val requiredEntitlements: List<String>? = null,
    val firstStep: NewAuthViewModel.AuthStep? = null,
    val contentType: String? = null,
    val contentId: String? = null,
    val contentExternalId: String? = null,
    val contentTitle: String? = null,
    val selectedPlan: String? = null,
    val showSkipPlan: Boolean = false,
    val tvodPlans: List<Tvod>?
) : Serializable
