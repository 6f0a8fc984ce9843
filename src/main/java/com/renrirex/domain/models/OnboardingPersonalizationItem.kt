/*
 * One onboarding choice; its image URL and stream id may be null, and type gives its kind.
 */
package com.renrirex.domain.models

data class OnboardingPersonalizationItem(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val simpleStreamId: String?,
    val type: OnboardingPersonalizationType,
)
