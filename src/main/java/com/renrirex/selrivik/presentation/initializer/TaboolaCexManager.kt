package com.renrirex.selrivik.presentation.initializer

import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider
import javax.inject.Inject

/**
 * Taboola's consent flag (`cex`): whether the reader allowed personalised content and ads, as the
 * consent provider last knew it; with no known answer the flag is not set.
 */
class TaboolaCexManager @Inject constructor(
    private val sourcePointConsentProvider: SourcePointConsentProvider,
) {
    fun extraProperties(): Map<String, String> =
        sourcePointConsentProvider.personalizedConsent.value?.let { mapOf(CEX to it.toString()) }.orEmpty()

    private companion object {
        const val CEX = "cex"
    }
}
