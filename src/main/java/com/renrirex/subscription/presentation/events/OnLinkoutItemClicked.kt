package com.renrirex.subscription.presentation.events

import com.renrirex.core.presentation.Event

/**
 * A tap on a link of the subscription pages (terms, privacy); its handler opens the url in the
 * browser.
 */
data class OnLinkoutItemClicked(val url: String) : Event
