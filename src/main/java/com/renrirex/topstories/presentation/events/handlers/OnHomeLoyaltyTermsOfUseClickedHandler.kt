/*
 * Opens the fixed terms-of-use page in the browser when the loyalty terms click event arrives;
 * other events are ignored.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase
import com.renrirex.topstories.presentation.events.OnHomeLoyaltyTermsOfUseClicked

import javax.inject.Inject

private const val TermsOfUseUrl: String = "https://www.news-site.example/app-term-terms-of-use"

class OnHomeLoyaltyTermsOfUseClickedHandler @Inject constructor(
    private val openUrlInBrowserUseCase: OpenUrlInBrowserUseCase
) : EventHandler {

    override fun handle(event: Event) {
        if (event !is OnHomeLoyaltyTermsOfUseClicked) return
        // Called directly, with no coroutine launched.
        openUrlInBrowserUseCase(TermsOfUseUrl)
    }
}
